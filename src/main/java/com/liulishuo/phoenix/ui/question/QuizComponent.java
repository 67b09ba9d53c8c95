package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionFragment;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionFragment;
import com.liulishuo.phoenix.ui.question.audioselection.AudioSelectionFragment;
import com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingFragment;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordFragment;
import com.liulishuo.phoenix.ui.question.speaking.SpeakingFragment;

/**
 * Entry points that fill in the members of the quiz screens and QuizActivity. ChoiceQuestionArgs
 * goes through injectBase rather than a method of its own.
 */
public interface QuizComponent {
    ChoiceQuestionArgs injectBase(ChoiceQuestionArgs fragment);

    AnswerQuestionFragment injectAnswerQuestion(AnswerQuestionFragment fragment);

    AskQuestionFragment injectAskQuestion(AskQuestionFragment fragment);

    AudioSelectionFragment injectAudioSelection(AudioSelectionFragment fragment);

    RephrasingFragment injectRephrasing(RephrasingFragment fragment);

    SelectionRecordFragment injectSelectionRecord(SelectionRecordFragment fragment);

    SpeakingFragment injectSpeaking(SpeakingFragment fragment);

    void injectQuizActivity(QuizActivity activity);


    /**
     * Builder taking the QuizModule the component is built from; setModule returns the builder, so
     * calls chain before build().
     */
    interface Builder {
        Builder setModule(QuizModule quizModule);

        QuizComponent build();
    }
}
