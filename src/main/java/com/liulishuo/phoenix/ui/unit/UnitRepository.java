/*
 * Data layer for the unit screens. fetchUnits pulls the unit list, saves it to Realm and returns
 * detached copies. fetchUnitProgress loads one unit's details, saves them, downloads every
 * referenced audio while reporting progress, and marks the unit downloaded on completion.
 * loadUnitFromDb reads a stored unit back. Helper classes in this package read the package-private
 * fields and call updateUnit and bindUnit, so those members form the working contract between
 * them.
 */
package com.liulishuo.phoenix.ui.unit;

import com.google.gson.Gson;
import com.liulishuo.phoenix.backend.OptionBean;
import com.liulishuo.phoenix.backend.QuestionBean;
import com.liulishuo.phoenix.backend.QuestionGroupBean;
import com.liulishuo.phoenix.backend.UnitBean;
import com.liulishuo.phoenix.backend.unitlist.UnitListBean;
import com.liulishuo.phoenix.data.Instruction;
import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.QuestionTable;
import com.liulishuo.phoenix.data.TextAudioCountdown;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.StringUtils;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.lib.progress.ProgressSource;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class UnitRepository {

    /**
     * Each helper opens and closes its own Realm instance from this configuration instead of
     * sharing one.
     */
    final RealmConfiguration realmConfiguration;

    /**
     * Resolves remote audio references to the relative paths stored after download.
     */
    final PathResolver fileCache;

    final ProgressSource audioLoader;

    private final PhoenixApi service;

    private final Gson gson;

    UnitRepository(PhoenixApi service, RealmConfiguration realmConfiguration, PathResolver fileCache, ProgressSource audioLoader, Gson gson) {
        this.service = service;
        this.realmConfiguration = realmConfiguration;
        this.fileCache = fileCache;
        this.audioLoader = audioLoader;
        this.gson = gson;
    }

    /**
     * fetch unit list from api and save to db
     */
    public Observable<List<Unit>> fetchUnits(int quizType) {
        // The Realm write happens inside map, on whatever thread the API observable emits on.
        return service.getUnitList(quizType).map(UnitListMapper.create(this));
    }

    /**
     * Copies list-level fields onto a unit, whether managed or unmanaged, and must be called
     * inside a transaction when the unit is managed.
     */
    void updateUnit(Unit unit, UnitListBean.UnitListItemBean bean) {
        unit.setName(bean.name);
        unit.setTitle(bean.title);
        unit.setSubTitle(bean.subtitle);
        unit.setAudioSize(bean.audioSize);
        unit.setScore(bean.score);
        // A unit counts as finished whenever finishedAt is present.
        unit.setFinished(bean.finishedAt != null);
        if (null == bean.reportReadyAt) {
            unit.setReportReady(false);
        } else {
            // reportReady is true only when finishedAt is not after reportReadyAt. Example:
            // finished at 10:00 and ready at 10:05 gives true; ready at 09:55 gives false. If
            // reportReadyAt is set but finishedAt is null, the stored value is left as it was.
            if (null != bean.finishedAt) {
                DateTime finish = new DateTime(bean.finishedAt);
                DateTime ready = new DateTime(bean.reportReadyAt);
                unit.setReportReady(finish.isEqual(ready) || finish.isBefore(ready));
            }
        }
    }

    /**
     * fetch according unit detail datas from api
     * save unit instruction, question group, questions
     * download all related audios
     * report flat progress
     */
    public Flowable<ProgressItem> fetchUnitProgress(int unitId) {
        // Order matters. doOnNext saves the bean first, which guarantees a Unit row exists before
        // UnitAudioFunction reads its audio size. flatMap then switches to the download progress
        // stream. doOnComplete marks the unit downloaded only after the whole stream completes, so
        // an error skips it.
        return service.getUnit(unitId)
                .doOnNext(UnitBeanConsumer.create(this, unitId))
                // UnitAudioFunction returns a Flowable; getUnit emits once, so BUFFER never holds more.
                .toFlowable(BackpressureStrategy.BUFFER)
                .flatMap(UnitAudioFunction.create(this))
                .doOnComplete(UnitDownloadAction.create(this, unitId));
    }

    /**
     * Binds detail fields onto a detached unit that UnitSaveTransaction writes back afterwards.
     */
    void bindUnit(UnitBean bean, Unit unit) {
        unit.setTitle(bean.title);
        // An existing instruction is kept as it is, so a repeated fetch does not replace it; the
        // empty-audio check only logs.
        if (unit.getInstruction() == null) {
            Instruction instruction = new Instruction();
            instruction.setAudio(bean.description.audio);
            if (bean.description.audio == null || bean.description.audio.isEmpty()) {
                Timber.e("unit(%d) description audio empty", unit.getId());
            }
            instruction.setText(bean.description.text);
            unit.setInstruction(instruction);
        }
        // Quiz type, repeat and total score, like the title, are overwritten on every fetch.
        unit.setQuizType(bean.quizType);
        unit.setRepeat(bean.repeat);
        unit.setTotalScore(bean.totalScore);

        RealmList<QuestionGroup> groups = unit.getQuestionGroups();
        // Question groups are built only when none exist yet, so stored groups and their local
        // audio paths survive a repeated fetch.
        if (groups == null || groups.isEmpty()) {
            RealmList<QuestionGroup> realmList = new RealmList<>();
            for (QuestionGroupBean groupBean: bean.questionGroups) {
                QuestionGroup questionGroup = toQuestionGroup(groupBean);
                if (questionGroup.getAudio() == null || questionGroup.getAudio().isEmpty()) {
                    Timber.e("unit(%d) group audio empty", unit.getId());
                }
                realmList.add(questionGroup);
            }
            unit.setQuestionGroups(realmList);
        }
    }

    private QuestionGroup toQuestionGroup(QuestionGroupBean bean) {
        RealmList<Question> questions = new RealmList<>();
        // bean.questions is iterated without a null check, unlike in UnitAudioFunction.
        for (QuestionBean questionBean: bean.questions) {
            questions.add(toQuestion(questionBean));
        }
        QuestionGroup questionGroup = new QuestionGroup();
        questionGroup.setAudio(bean.audio);
        questionGroup.setAudioText(bean.audioText);
        questionGroup.setQuestions(questions);
        if (bean.hint != null) {
            TextAudioCountdown hint = new TextAudioCountdown();
            hint.setAudio(bean.hint.audio);
            hint.setText(bean.hint.text);
            hint.setCountdown(bean.hint.countdown);
            questionGroup.setHint(hint);
        }
        if (bean.description != null) {
            TextAudioCountdown description = new TextAudioCountdown();
            description.setAudio(bean.description.audio);
            description.setText(bean.description.text);
            description.setCountdown(bean.description.countdown);
            questionGroup.setDescription(description);
        }
        return questionGroup;
    }

    private Question toQuestion(QuestionBean bean) {
        Question question = new Question(bean.id);

        question.setText(bean.text);
        question.setPreparingTime(bean.preparingTime);
        question.setAnsweringTime(bean.answeringTime);
        question.setOptionPattern(bean.optionPattern);
        if (bean.options != null) {
            RealmList<Option> options = new RealmList<>();
            for (int i = 0; i < bean.options.size(); i++) {
                OptionBean optionBean = bean.options.get(i);
                // The option label is StringUtils.indexToLetter of its position i in the bean
                // list, so options are labelled in response order.
                Option option = new Option(optionBean.id, StringUtils.indexToLetter(i), optionBean.text);
                options.add(option);
            }
            question.setOptions(options);
        }
        question.setHint(bean.hint);
        question.setQuestionNum(bean.questionNum);
        question.setReadQuestionTime(bean.readQuestionTime);
        question.setAudio(bean.audio);
        question.setHintAudio(bean.hintAudio);
        if (bean.table != null) {
            QuestionTable questionTable = new QuestionTable();
            questionTable.setHint(bean.table.hint);
            // Answer points are stored as a JSON string produced by Gson.
            questionTable.setKeyPointsJsonArray(gson.toJson(bean.table.answerPoints));
            questionTable.setTitle(bean.table.title);
            question.setTable(questionTable);
        }

        return question;
    }

    public Observable<Unit> loadUnitFromDb(int unitId) {
        // fromCallable defers the Realm read until subscription and runs it on the subscribing
        // thread.
        return Observable.fromCallable(UnitCallable.create(this, unitId));
    }
}
