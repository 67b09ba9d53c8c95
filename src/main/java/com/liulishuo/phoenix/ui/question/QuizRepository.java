/*
 * Reads and writes a unit's quiz data through the backend API, the Realm database and the audio
 * uploader. Each public method returns an Rx stream, and its side steps are helper objects built
 * from this repository and the unit id. The save methods open a Realm from realmConfiguration, run
 * a transaction object built from the same arguments and then close the Realm. The store methods
 * take an open Realm and perform the writes. Stored practices are told apart by unitId and the
 * answersSent flag.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.Gson;
import com.liulishuo.phoenix.backend.AnswersBean;
import com.liulishuo.phoenix.backend.QuestionAnswerBean;
import com.liulishuo.phoenix.backend.SpeakingPracticeBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.QuestionAnswer;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.lib.upload.UploadManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class QuizRepository {
    final PhoenixApi backend;
    final RealmConfiguration realmConfiguration;
    final UploadManager audioUploader;
    final PathResolver audioFileStore;
    final Gson gson;

    public QuizRepository(final PhoenixApi backend, final RealmConfiguration realmConfiguration,
                          final UploadManager audioUploader, final PathResolver audioFileStore,
                          Gson gson) {
        this.backend = backend;
        this.realmConfiguration = realmConfiguration;
        this.audioUploader = audioUploader;
        this.audioFileStore = audioFileStore;
        this.gson = gson;
    }

    public Observable<Unit> getUnit(int unitId) {
        // Nothing is read until subscription, when the callable copies the unit out of Realm. When
        // no unit has that id the callable returns null, which RxJava 2 fromCallable reports as an
        // error rather than an item.
        return Observable.fromCallable(UnitLoader.create(this, unitId));
    }

    public Observable<PracticeBean> submitAnswers(final int unitId, final int practiceId,
                                                      final List<QuestionAnswerBean> answers) {
        // The result is written to Realm in doOnNext, so it is stored before subscribers receive
        // it.
        return backend.submitAnswers(unitId, new AnswersBean(practiceId, answers))
                .doOnNext(PracticeResultSaver.create(this, unitId));
    }

    static void savePracticeResult(QuizRepository repository, int unitId, PracticeBean practiceBean) {
        // Each call opens its own Realm instance and closes it once the transaction has finished.
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        realm.executeTransaction(PracticeSaveTransaction.create(repository, unitId, practiceBean));
        realm.close();
    }

    // Stores the practice result and marks the report of the unit as ready.
    static void storePracticeResult(QuizRepository repository, int unitId, PracticeBean practiceBean,
                                    Realm realm) {
        // Runs inside a transaction and keeps the result as the Gson JSON of the whole bean. The
        // unit row must already exist, because it is loaded and updated so that the new practice
        // becomes its most recent one.
        Practice practice = new Practice(unitId);
        practice.setPracticeId(practiceBean.practiceId);
        practice.setResultJson(repository.gson.toJson(practiceBean));
        Practice savedPractice = realm.copyToRealm(practice);
        Unit unit = realm.where(Unit.class).equalTo("id", unitId).findFirst();
        unit.setRecentPractice(savedPractice);
        unit.setReportReady(true);
        realm.copyToRealmOrUpdate(unit);
    }

    public Flowable<ProgressItem> uploadAnswers(final int unitId, final List<QuestionAnswerBean> answers) {
        List<String> localPaths = new ArrayList<>();
        List<String> audioFileNames = new ArrayList<>();
        // Both lists are filled in the same order, so the path at index i is uploaded under the
        // name at index i.
        for (QuestionAnswerBean answer : answers) {
            localPaths.add(answer.audioLocalPath);
            audioFileNames.add(buildAudioFileName(unitId, answer));
        }

        final List<String> empty = Collections.unmodifiableList(audioFileNames);
        final List<String> filePaths = Collections.unmodifiableList(localPaths);

        // The answers are saved only after every file has finished uploading; doOnComplete passes
        // the progress items through unchanged.
        return audioUploader.uploadAll(filePaths, empty)
                .doOnComplete(UploadedAnswersSaver.create(this, unitId, answers, empty));
    }

    static void saveUploadedAnswers(QuizRepository repository, int unitId, List<QuestionAnswerBean> answers,
                                    List<String> audioFileNames) {
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        realm.executeTransaction(RealmSaveTransaction.create(repository, unitId, answers, audioFileNames));
        realm.close();
    }

    // Replaces the unsent practice of the unit with one holding the uploaded answers.
    static void storeUploadedAnswers(QuizRepository repository, int unitId, List<QuestionAnswerBean> answers,
                                     List<String> audioFileNames, Realm realm) {
        // Deleting first leaves exactly one unsent practice for the unit, the new one, once the
        // transaction commits.
        realm.where(Practice.class).equalTo("unitId", unitId).equalTo("answersSent", false)
                .findAll().deleteAllFromRealm();
        Practice practice = new Practice();
        practice.setUnitId(unitId);
        practice.setAnswers(new RealmList<>());
        // audioFileNames must line up with answers by index, as uploadAnswers builds them. The
        // stored URL comes from the uploader for the same name that was uploaded, and the local
        // path is stored relative to the audio file store.
        for (int index = 0; index < answers.size(); index++) {
            QuestionAnswerBean answerBean = answers.get(index);
            QuestionAnswer answer = new QuestionAnswer();
            answer.setUnitId(unitId);
            answer.setQuestionId(answerBean.questionId);
            answer.setAnswerLocalPath(repository.audioFileStore.toRelativePath(answerBean.audioLocalPath));
            Timber.d("get upload url");
            String uploadUrl = repository.audioUploader.buildUrl(audioFileNames.get(index));
            Timber.d("get upload url: %s", uploadUrl);
            answer.setAnswerAudioUrl(uploadUrl);
            practice.getAnswers().add(answer);
        }
        realm.copyToRealm(practice);
    }

    private String buildAudioFileName(int unitId, QuestionAnswerBean answer) {
        // The extension keeps its dot and is taken from the last dot in the path. With no dot, or
        // with a dot only at position 0, it stays empty.
        String ext = "";
        if (answer.audioLocalPath != null) {
            int index = answer.audioLocalPath.lastIndexOf(".");
            if (index > 0) {
                ext = answer.audioLocalPath.substring(index);
            }
        }

        // Example: unit 12, question 7 and path "/rec/a.m4a" give "uid12_qid7_T.m4a", where T is
        // System.currentTimeMillis() at the call, so uploads made in different milliseconds get
        // different names.
        return String.format(
                Locale.getDefault(),
                "uid%s_qid%s_%s%s",
                unitId,
                answer.questionId,
                System.currentTimeMillis(),
                ext);
    }

    public Observable<SpeakingPracticeBean> loadSpeakingPractice(final int unitId, final int type) {
        // Loading runs on the io scheduler. The pending answers are then submitted, and the
        // backend result is stored in doOnNext before it reaches subscribers.
        return Observable.fromCallable(PendingAnswersLoader.create(this, unitId, type))
                .subscribeOn(Schedulers.io())
                .flatMap(PendingAnswersSubmitter.create(this, unitId))
                .doOnNext(SpeakingPracticeSaver.create(this, unitId));
    }

    // Collects the stored answers of the unit that were not sent yet.
    static AnswersBean loadPendingAnswers(QuizRepository repository, int unitId, int practiceId) {
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        Practice practice = realm.where(Practice.class).equalTo("unitId", unitId)
                .equalTo("answersSent", false).findFirst();
        // With no unsent practice, or one without answers, an empty answer list is sent. Only the
        // question id and the uploaded audio URL are copied, and chosenOptionId is left null.
        List<QuestionAnswerBean> answers = new ArrayList<>();
        if (practice != null && practice.getAnswers() != null) {
            for (QuestionAnswer answer : practice.getAnswers()) {
                QuestionAnswerBean answerBean = new QuestionAnswerBean();
                answerBean.questionId = answer.getQuestionId();
                answerBean.audioUrl = answer.getAnswerAudioUrl();
                answerBean.chosenOptionId = null;
                answers.add(answerBean);
            }
        }
        realm.close();
        return new AnswersBean(practiceId, answers);
    }

    static ObservableSource<SpeakingPracticeBean> submitPendingAnswers(QuizRepository repository, int unitId, AnswersBean answers) {
        return repository.backend.submitSpeakingAnswers(unitId, answers);
    }

    static void saveSpeakingPractice(QuizRepository repository, int unitId, SpeakingPracticeBean practiceBean) {
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        // try/finally closes the Realm even when the transaction throws.
        try {
            realm.executeTransaction(SpeakingPracticeTransaction.create(unitId, practiceBean));
        } finally {
            realm.close();
        }
    }

    // Marks the unsent practice as sent and the unit as finished.
    static void storeSpeakingPractice(int unitId, SpeakingPracticeBean practiceBean, Realm realm) {
        // A detached copy is taken before the delete because a managed row cannot be used once
        // deleted. The copy is then stored again with the backend practice id and the sent flag.
        // Both an unsent practice and the unit must exist.
        Practice practice = realm.copyFromRealm(realm.where(Practice.class)
                .equalTo("unitId", unitId).equalTo("answersSent", false).findFirst());
        realm.where(Practice.class).equalTo("unitId", unitId).equalTo("answersSent", false)
                .findAll().deleteAllFromRealm();
        practice.setPracticeId(practiceBean.getPracticeId());
        practice.setAnswersSent(true);
        Practice savedPractice = realm.copyToRealm(practice);
        Unit unit = realm.where(Unit.class).equalTo("id", unitId).findFirst();
        unit.setRecentPractice(savedPractice);
        unit.setFinished(true);
        realm.copyToRealmOrUpdate(unit);
    }
}
