/*
 * Runs unit 1 of the answer-question type through RecordedQuiz against a Backend started once for
 * the class. It answers two sentences for about a second each and lets the third run out. It then
 * checks the read countdown texts, each recording's question id and length through
 * RecordedQuiz.recorded, and the exact order of the audio played.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

import static com.liulishuo.phoenix.ui.question.RecordedQuiz.RECORDING;
import static com.liulishuo.phoenix.ui.question.RecordedQuiz.WAITING;
import static com.liulishuo.phoenix.ui.question.RecordedQuiz.recorded;
import static org.junit.Assert.assertEquals;

import com.liulishuo.phoenix.backend.QuestionAnswerBean;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.ui.question.RecordedQuiz;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: hint audio, read countdown, group audio, then per sentence its audio, beep, recording. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionFragmentTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(600);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void playsTheGroupThenRecordsEverySentence() throws Exception {
        RecordedQuiz quiz = new RecordedQuiz();
        quiz.host.grant("android.permission.RECORD_AUDIO");
        quiz.open("回答问题", "继续");
        // Five whole-second texts, 00:04 down to 00:00, are collected before the first recording
        // shows.
        assertEquals(Arrays.asList("读题 00:04", "读题 00:03", "读题 00:02", "读题 00:01", "读题 00:00"),
                quiz.shownUntil("读题", RECORDING, 30000));
        // A timeout of 0 works because shownUntil returned only once the recording text was
        // already shown.
        quiz.answerFor(1000, 0);
        // The second sentence's recording follows its audio and beeps, hence the longer wait.
        quiz.answerFor(1000, 15000);
        // The last sentence's answer runs its whole answering_time (10 s), then the end beep.
        quiz.host.waitFor("third recording", () -> quiz.host.shows("3. How does Kate go to school?")
                && quiz.host.shows(RECORDING), 15000);
        quiz.host.waitFor("time up", () -> quiz.host.shows(WAITING), 15000);

        List<QuestionAnswerBean> answers = quiz.answers(5000);
        assertEquals(3, answers.size());
        // A tolerance of 0.6 s around the roughly one-second taps, and around the ten seconds the
        // untouched third answer runs; recorded derives seconds from the data bytes at 32000 per
        // second.
        assertEquals(1.0, recorded(answers.get(0), 1035), 0.6);
        assertEquals(1.0, recorded(answers.get(1), 1036), 0.6);
        assertEquals(10.0, recorded(answers.get(2), 1037), 0.6);
        // instruction, the hint, the group twice (repeat 2), and each sentence twice before its beep
        assertEquals(Arrays.asList("tone03", "tone05", "tone04", "beep", "tone04",
                "tone06", "beep", "tone06", "start_recording_beep",
                "tone08", "beep", "tone08", "start_recording_beep",
                "tone10", "beep", "tone10", "start_recording_beep", "beep_end_recording"), quiz.played);
    }
}
