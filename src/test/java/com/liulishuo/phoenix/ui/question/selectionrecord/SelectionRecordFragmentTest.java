/*
 * Runs one listen-and-select unit with two questions on a Robolectric host. The options appear
 * inside their pattern text, and the read countdown runs through to recording. Each question is
 * then answered with a one-second recording. The test checks the two uploaded answers and the full
 * order of sounds, with the content and each question played twice and beeps between.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import static com.liulishuo.phoenix.ui.question.RecordedQuiz.RECORDING;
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

/** Job 13: guide audio, read countdown, content audio, then per question its audio and a recording. */
@RunWith(RobolectricTestRunner.class)
public class SelectionRecordFragmentTest {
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
    public void playsContentAndEachQuestionRepeatTimesThenRecordsEachAnswer() throws Exception {
        RecordedQuiz quiz = new RecordedQuiz();
        quiz.host.grant("android.permission.RECORD_AUDIO");
        quiz.open("听后选择", "继续");
        // the options inside the question's option_text_pattern
        quiz.host.waitFor("options", () -> quiz.host.shows("(She will go there by bus / subway / bike.)"), 5000);
        assertTrue(quiz.host.shows("(She will leave at seven / eight / nine.)"));
        assertEquals(Arrays.asList("读题 00:04", "读题 00:03", "读题 00:02", "读题 00:01", "读题 00:00"),
                quiz.shownUntil("读题", RECORDING, 30000));
        quiz.answerFor(1000, 0);
        // The second answer is for the second question, whose audio plays twice before its
        // recording begins.
        quiz.answerFor(1000, 15000);

        List<QuestionAnswerBean> answers = quiz.answers(5000);
        // One answer per question: a missed or doubled recording changes this count.
        assertEquals(2, answers.size());
        assertEquals(1.0, recorded(answers.get(0), 1031), 0.6);
        assertEquals(1.0, recorded(answers.get(1), 1032), 0.6);
        // instruction, guide, the content twice (repeat 2) with a beep between, and so each question
        assertEquals(Arrays.asList("tone01", "tone03", "tone02", "beep", "tone02",
                "tone04", "beep", "tone04", "start_recording_beep",
                "tone06", "beep", "tone06", "start_recording_beep"), quiz.played);
    }
}
