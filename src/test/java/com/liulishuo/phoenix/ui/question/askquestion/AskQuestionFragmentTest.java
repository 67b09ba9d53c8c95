/*
 * Runs unit 1 of the ask-question type against a Backend shared by the class: the first question's
 * text must show on open, then the preparing countdown, two answers of about a second each, and a
 * third recording left to run out its answering countdown. Each recording is checked for its
 * question id and its length in seconds. The played list is checked for the header audio and then,
 * per question, its guide audio and start beep.
 */
package com.liulishuo.phoenix.ui.question.askquestion;

import static com.liulishuo.phoenix.ui.question.RecordedQuiz.RECORDING;
import static com.liulishuo.phoenix.ui.question.RecordedQuiz.WAITING;
import static com.liulishuo.phoenix.ui.question.RecordedQuiz.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Job 16: per question its guide audio, the prepare countdown, the hint shown, a recording. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionFragmentTest {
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
    public void recordsEachQuestionAfterItsGuideAudioAndCountdown() throws Exception {
        RecordedQuiz quiz = new RecordedQuiz();
        quiz.host.grant("android.permission.RECORD_AUDIO");
        quiz.open("询问信息", "继续");
        // describe() is the failure message, so a missing text reports what the screen did show.
        assertTrue(quiz.host.describe(), quiz.host.shows("询问电影几点开始。"));
        // preparing_time 5 s, shown in whole seconds left
        assertEquals(Arrays.asList("准备 00:04", "准备 00:03", "准备 00:02", "准备 00:01", "准备 00:00"),
                quiz.shownUntil("准备", RECORDING, 15000));
        // No wait is needed here: shownUntil returned only once the recording text was shown.
        quiz.answerFor(1000, 0);
        quiz.answerFor(1000, 15000);
        // The last one runs its whole answering_time (10 s) and ends with the end beep.
        quiz.host.waitFor("third recording", () -> quiz.host.shows(RECORDING), 15000);
        // Ten whole-second texts from 00:09 down, collected until the waiting text shows after
        // time runs out.
        assertEquals(Arrays.asList("答题 00:09", "答题 00:08", "答题 00:07", "答题 00:06", "答题 00:05",
                "答题 00:04", "答题 00:03", "答题 00:02", "答题 00:01", "答题 00:00"),
                quiz.shownUntil("答题", WAITING, 15000));

        List<QuestionAnswerBean> answers = quiz.answers(5000);
        assertEquals(3, answers.size());
        // Question ids go in order; the tapped answers last about 1 s and the one that timed out
        // about 10 s, each within 0.6 s.
        assertEquals(1.0, recorded(answers.get(0), 1043), 0.6);
        assertEquals(1.0, recorded(answers.get(1), 1044), 0.6);
        assertEquals(10.0, recorded(answers.get(2), 1045), 0.6);
        // the group's description header, then per question its guide audio and the start beep
        assertEquals(Arrays.asList("tone02", "tone03", "start_recording_beep", "tone05", "start_recording_beep",
                "tone07", "start_recording_beep", "beep_end_recording"), quiz.played);
    }
}
