package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionFragment;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionFragment;
import com.liulishuo.phoenix.ui.question.audioselection.AudioSelectionFragment;
import com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingFragment;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordFragment;
import com.liulishuo.phoenix.ui.question.speaking.SpeakingFragment;

/**
 * Entry points that fill in the members of the quiz screens and QuizActivity. Each question
 * fragment goes through its own createQuestionFragment overload and comes back injected.
 */
public interface QuizComponent {
    ChoiceQuestionArgs createQuestionFragment(ChoiceQuestionArgs fragment);

    AnswerQuestionFragment createQuestionFragment(AnswerQuestionFragment fragment);

    AskQuestionFragment createQuestionFragment(AskQuestionFragment fragment);

    AudioSelectionFragment createQuestionFragment(AudioSelectionFragment fragment);

    RephrasingFragment createQuestionFragment(RephrasingFragment fragment);

    SelectionRecordFragment createQuestionFragment(SelectionRecordFragment fragment);

    SpeakingFragment createQuestionFragment(SpeakingFragment fragment);

    void injectQuizActivity(QuizActivity activity);


    /**
     * Builder taking the QuizModule the component is built from; quizModule returns the builder, so
     * calls chain before build().
     */
    interface Builder {
        Builder quizModule(QuizModule quizModule);

        QuizComponent build();
    }
}
