/*
 * Runs one practice unit from load to submission. init loads the unit on an IO thread, maps it
 * into quiz items with the UnitItemBuilder and, on the main thread, stores them and shows the
 * first item; showNextQuestion then pulls items from the same builder until it returns null.
 * Timing starts at the first non-instruction item shown and ends when the items run out, and at
 * that point the answers of every loaded item are collected into one list and submitted. The first
 * recognised item type picks the route: choice sections go to submitPractice, other answers to
 * uploadAnswers and then submitSpeakingAnswers.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.backend.QuestionAnswerBean;
import com.liulishuo.phoenix.ui.BasePresenter;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionNode;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;
import com.liulishuo.phoenix.ui.question.engine.ChoiceSection;
import com.liulishuo.phoenix.ui.question.engine.InstructionHeader;
import com.liulishuo.phoenix.ui.question.engine.QuizItem;
import com.liulishuo.phoenix.ui.question.engine.SentenceGroup;
import com.liulishuo.phoenix.ui.question.engine.SpeakingNode;
import com.liulishuo.phoenix.ui.question.engine.UnitItemBuilder;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingNode;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordNode;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordQuestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class UnitPracticePresenter extends BasePresenter<QuizPage.QuizPageView> {

    private final QuizRepository repository;
    private final UnitItemBuilder engine;
    /**
     * Null until UnitLoadedConsumer stores the built items; recordAllAnswers and submitAnswers
     * iterate it.
     */
    List<QuizItem> questions;
    int unitId;
    /**
     * Timestamp from the view when the first non-instruction item is shown; 0 means timing has not
     * started.
     */
    private long startTime;
    /**
     * Whole seconds from startTime to the end of the items, sent with the choice and speaking
     * submissions.
     */
    private int elapsedSeconds;
    /**
     * Filled by recordAnswer for each loaded item and sent whole by uploadAnswers or
     * submitPractice.
     */
    private List<QuestionAnswerBean> answers = new ArrayList<>();

    public UnitPracticePresenter(QuizRepository repository,
                                 UnitItemBuilder engine) {
        this.repository = repository;
        this.engine = engine;
    }

    public void init(int unitId) {
        // Kept for the upload calls and for the result screens the success consumers open.
        this.unitId = unitId;
        // Loading and mapping run on the IO scheduler and the callbacks on the main thread; the
        // indicator shows on subscribe and hides on any end, and the subscription is added to
        // disposables.
        disposables.add(repository.getUnit(unitId).map(EngineUnitMapper.create(engine))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStartConsumer.create(this))
                .doFinally(LoadingStopAction.create(this))
                .subscribe(UnitLoadedConsumer.create(this),
                        UnitLoadErrorConsumer.create(this)));
    }

    final void onQuestionsLoaded() {
        showNextQuestion();
    }

    public void showNextQuestion() {
        // The builder keeps the position, so each call advances it; null means no items are left.
        QuizItem item = this.engine.nextItem();
        if (item != null) {
            // With no view attached the item is still taken from the builder but not shown.
            if (this.view != null) {
                this.view.showItem(item);
                // Only the first non-instruction item sets startTime, so instruction headers shown
                // before it do not count toward the elapsed time.
                if (startTime == 0 && !(item instanceof InstructionHeader)) {
                    startTime = view.getTimeStamp();
                }
            }
        } else {
            long endTime = view.getTimeStamp();
            // Integer division drops the fraction: startTime 4000 and endTime 95500 give 91500 /
            // 1000 = 91 seconds.
            elapsedSeconds = (int)((endTime - startTime) / 1000);
            recordAllAnswers();
        }
    }

    /**
     * Appends one or more answer beans for a single item; item types not tested below add nothing.
     */
    private void recordAnswer(QuizItem question) {
        if (question instanceof ChoiceSection) {
            ChoiceGroup[] groups = ((ChoiceSection)question).groups;

            int groupCount = groups.length;

            for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
                ChoiceGroup group = groups[groupIndex];
                Iterator choiceIterator = Arrays.asList(group.questions).iterator();

                while(choiceIterator.hasNext()) {
                    ChoiceQuestion choice = (ChoiceQuestion)choiceIterator.next();
                    int chosenOptionId;
                    // selectedIndex -1 means unanswered and is sent as option id -1; otherwise the
                    // index picks the option, so selectedIndex 2 sends options[2].id.
                    if (choice.selectedIndex != -1) {
                        chosenOptionId = choice.options[choice.selectedIndex].id;
                    } else {
                        chosenOptionId = -1;
                    }

                    QuestionAnswerBean answerBean = new QuestionAnswerBean();
                    answerBean.questionId = choice.questionId;
                    answerBean.chosenOptionId = chosenOptionId;
                    this.answers.add(answerBean);
                }
            }
        } else {
            int questionId;
            String audioLocalPath;
            // Speaking, rephrasing and ask-question nodes each give one audio answer through
            // createAnswerBean.
            if (question instanceof SpeakingNode) {
                SpeakingNode node = (SpeakingNode)question;
                audioLocalPath = node.answerAudioPath;
                questionId = node.questionId;
                this.answers.add(createAnswerBean(questionId, audioLocalPath));
            } else if (question instanceof RephrasingNode) {
                Timber.d("rephrasing answer: %s", ((RephrasingNode) question).answerAudioPath);
                RephrasingNode node = (RephrasingNode)question;
                audioLocalPath = node.answerAudioPath;
                questionId = node.questionId;
                this.answers.add(createAnswerBean(questionId, audioLocalPath));
            } else if (question instanceof AskQuestionNode) {
                AskQuestionNode node = (AskQuestionNode)question;
                audioLocalPath = node.answerAudioPath;
                questionId = node.questionId;
                this.answers.add(createAnswerBean(questionId, audioLocalPath));
            } else if (question instanceof SentenceGroup) {
                SentenceGroup group = (SentenceGroup)question;

                // The loop is bounded by answerTexts, and the i-th text pairs with the i-th
                // sentence id, so sentences must hold at least as many entries; the text is stored
                // in the bean's audio-path field.
                for(int i = 0; i < group.answerTexts.size(); ++i) {
                    int sentenceId = group.sentences.get(i).id;
                    String answerText = group.answerTexts.get(i);
                    this.answers.add(this.createAnswerBean(sentenceId, answerText));
                }
            } else if (question instanceof SelectionRecordNode) {
                // Each selection-record question gives one audio answer.
                List questions = ((SelectionRecordNode)question).questions;
                Iterator questionIterator = questions.iterator();

                while(questionIterator.hasNext()) {
                    SelectionRecordQuestion selectionRecordQuestion = (SelectionRecordQuestion)questionIterator.next();
                    this.answers.add(this.createAnswerBean(selectionRecordQuestion.questionId, selectionRecordQuestion.answerAudioPath));
                }
            }

        }
    }

    /**
     * Create answer bean from questionId and audioLocalPath
     * @return answer bean
     */
    private QuestionAnswerBean createAnswerBean(int questionId, String audioLocalPath) {
        // chosenOptionId is set to null here, while choice answers always carry an option id or
        // -1.
        QuestionAnswerBean answerBean = new QuestionAnswerBean();
        answerBean.questionId = questionId;
        answerBean.audioLocalPath = audioLocalPath;
        answerBean.chosenOptionId = null;
        return answerBean;
    }

    private void recordAllAnswers() {
        // Answers are collected in the order of the loaded list, then a single submission follows.
        for (QuizItem item: questions) {
            recordAnswer(item);
        }
        submitAnswers();
    }

    public void submitAnswers() {
        // The first item of a recognised type picks the route and the loop stops, so
        // [InstructionHeader, ChoiceSection, SpeakingNode] is sent only through submitPractice; if
        // no item matches, nothing is sent.
        for (QuizItem item: questions) {
            if (item instanceof ChoiceSection) {
                submitPractice();
                break;
            } else if (item instanceof SpeakingNode) {
                uploadAnswers();
                break;
            } else if (item instanceof RephrasingNode) {
                uploadAnswers();
                break;
            } else if (item instanceof AskQuestionNode) {
                uploadAnswers();
                break;
            } else if (item instanceof SentenceGroup) {
                uploadAnswers();
                break;
            } else if (item instanceof SelectionRecordNode) {
                uploadAnswers();
                break;
            }
        }
    }

    private void uploadAnswers() {
        // Each emitted progress item goes to AudioUploadedConsumer; only on completion does
        // SpeakingSubmitAction call submitSpeakingAnswers, so the speaking report is requested
        // after the upload finishes.
        disposables.add(repository.uploadAnswers(unitId, answers)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AudioUploadStartConsumer.create(this))
                .subscribe(AudioUploadedConsumer.create(this),
                        AudioUploadErrorConsumer.create(this),
                        SpeakingSubmitAction.create(this)));
    }

    private void submitPractice() {
        // Zipping with a two-second timer holds the result until the timer has also emitted, so
        // the success callback runs no sooner than two seconds after subscription.
        disposables.add(repository.submitAnswers(unitId, elapsedSeconds, answers)
                .zipWith(Observable.timer(2, TimeUnit.SECONDS), PracticeTimestampZipper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(UploadStartConsumer.create(this))
                .subscribe(AnswerUploadedConsumer.create(this),
                        AnswerUploadErrorConsumer.create(this)));
    }

    final void submitSpeakingAnswers() {
        // Uses the elapsedSeconds set in showNextQuestion; success hides the upload progress and
        // opens the waiting report, while failure goes to the general error display.
        disposables.add(repository.loadSpeakingPractice(unitId, elapsedSeconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SpeakingUploadedConsumer.create(this),
                        SpeakingUploadErrorConsumer.create(this)));
    }
}
