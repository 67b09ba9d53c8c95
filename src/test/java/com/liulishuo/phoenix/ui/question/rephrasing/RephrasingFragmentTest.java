/*
 * Drives one rephrasing unit end to end on a Robolectric host through RecordedQuiz. The read
 * countdown runs first, and the table shows from the start while its hint stays hidden until the
 * prompt audio has played. After the prepare countdown comes one one-second answer. The test then
 * checks the uploaded answer and the exact order of every sound played.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

import static com.liulishuo.phoenix.ui.question.RecordedQuiz.RECORDING;
import static com.liulishuo.phoenix.ui.question.RecordedQuiz.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Job 15: intro, read countdown, prompt audio, the table, prepare countdown, recording. */
@RunWith(RobolectricTestRunner.class)
public class RephrasingFragmentTest {
    private static final String HINT = "转述时请包含表格中的所有要点。";
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves every test in the class; it is started before the first test and
        // stopped after the last.
        backend = Backend.start(600);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheTableHintAfterThePromptThenRecords() throws Exception {
        RecordedQuiz quiz = new RecordedQuiz();
        quiz.host.grant("android.permission.RECORD_AUDIO");
        quiz.open("信息转述", "继续");
        // The read countdown must show each second from 00:04 down to 00:00, in this order, within
        // 30 s.
        assertEquals(Arrays.asList("读题 00:04", "读题 00:03", "读题 00:02", "读题 00:01", "读题 00:00"),
                quiz.shownUntil("读题", "读题 00:00", 30000));
        // the table from the start, its hint only once the prompt has played (twice)
        assertTrue(quiz.host.shows("The school book festival") && quiz.host.shows("starts next Monday"));
        // The hint must still be hidden while the prompt has yet to finish its second play.
        assertFalse(quiz.host.shows(HINT));
        quiz.host.waitFor("prepare", () -> quiz.host.shows("准备 00:09"), 10000);
        assertTrue(quiz.host.shows(HINT));
        // Ten 准备 labels before recording starts match a prepare countdown from 00:09 down to
        // 00:00.
        assertEquals(10, quiz.shownUntil("准备", RECORDING, 15000).size());
        quiz.answerFor(1000, 0);

        List<QuestionAnswerBean> answers = quiz.answers(5000);
        assertEquals(1, answers.size());
        // The answer to question 1041 must hold about one second of recording, within 0.6 s either
        // way.
        assertEquals(1.0, recorded(answers.get(0), 1041), 0.6);
        // the group's description header, the intro, the prompt twice (repeat 2) with a beep between
        assertEquals(Arrays.asList("tone05", "tone04", "tone03", "beep", "tone03", "start_recording_beep"),
                quiz.played);
    }
}
