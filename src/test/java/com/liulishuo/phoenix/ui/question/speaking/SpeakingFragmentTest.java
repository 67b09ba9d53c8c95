/*
 * Tests the speaking fragment in three flows. In the first, a two-group conversation unit prepares
 * only once, and its second answer runs until the answering time ends. In the second, a topic unit
 * has its microphone request denied, then granted through the snackbar action, before it records
 * and moves on to the waiting report. In the third, leaving a unit between two plays of a sample
 * must stop any further audio. Each flow checks the sounds played in order.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import static com.liulishuo.phoenix.ui.question.RecordedQuiz.RECORDING;
import static com.liulishuo.phoenix.ui.question.RecordedQuiz.WAITING;
import static com.liulishuo.phoenix.ui.question.RecordedQuiz.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liulishuo.phoenix.backend.QuestionAnswerBean;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.question.RecordedQuiz;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportActivity;
import com.liulishuo.phoenix.ui.unit.UnitListActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: speaking (types 4-7, one fragment): prepare countdown, type 5's dialogue, beep, recording. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingFragmentTest {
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
    public void conversationPlaysEachDialogueThenRecordsTheAnswer() throws Exception {
        RecordedQuiz quiz = new RecordedQuiz();
        quiz.host.grant("android.permission.RECORD_AUDIO");
        quiz.open("情景对话", "开始练习");
        // only the first group prepares (5 s)
        assertEquals(Arrays.asList("准备 00:04", "准备 00:03", "准备 00:02", "准备 00:01", "准备 00:00"),
                quiz.shownUntil("准备", RECORDING, 15000));
        quiz.answerFor(1000, 0);
        // The second group's answer runs its whole answering_time (15 s), then the end beep.
        quiz.host.waitFor("second group", () -> quiz.host.shows("告诉对方不远，步行大约十分钟。"), 10000);
        // The second group has no prepare countdown, so no 准备 label shows before its recording
        // starts.
        assertTrue(quiz.shownUntil("准备", RECORDING, 10000).isEmpty());
        // No answer is given here; recording ends only when the answering time runs out and the
        // page shows WAITING.
        quiz.host.waitFor("time up", () -> quiz.host.shows(WAITING), 20000);

        List<QuestionAnswerBean> answers = quiz.answers(5000);
        assertEquals(2, answers.size());
        assertEquals(1.0, recorded(answers.get(0), 1023), 0.6);
        // The untouched second answer lasts the full 15 s answering time.
        assertEquals(15.0, recorded(answers.get(1), 1024), 0.6);
        // the header's instruction, then per group its dialogue (repeat 1) and the start beep
        assertEquals(Arrays.asList("tone01", "tone02", "start_recording_beep", "tone05", "start_recording_beep",
                "beep_end_recording"), quiz.played);
    }

    @Test
    public void topicAsksForTheMicrophoneThenRecordsUntilTapped() throws Exception {
        RecordedQuiz quiz = new RecordedQuiz();
        // Permission is not granted before opening, so the page must ask the system for it.
        quiz.open("话题简述", "开始练习");
        quiz.host.waitMs(500);
        // The system asked; a denial leaves the page waiting, with a way to ask again.
        quiz.host.deny();
        quiz.host.waitFor("snackbar", () -> quiz.host.shows("答题需要录音权限") && quiz.host.shows("去授权"), 3000);
        quiz.host.click("去授权");
        // The tap on 去授权 asks again, and this time the request is granted.
        quiz.host.grant("android.permission.RECORD_AUDIO");
        quiz.host.waitFor("snackbar gone", () -> !quiz.host.shows("答题需要录音权限"), 3000);

        // The full ten-label prepare countdown runs only once the permission is held.
        assertEquals(10, quiz.shownUntil("准备", RECORDING, 20000).size());
        quiz.answerFor(1000, 0);
        quiz.host.waitForActivity(WaitingReportActivity.class, 10000);
        // The waiting report is already open, so the answers are read with no further wait.
        List<QuestionAnswerBean> answers = quiz.answers(0);
        assertEquals(1, answers.size());
        assertEquals(1.0, recorded(answers.get(0), 1027), 0.6);
        // Only the prompt and the start beep play; there is no end beep, because the recording was
        // stopped by a tap.
        assertEquals(Arrays.asList("tone03", "start_recording_beep"), quiz.played);
    }

    @Test
    public void leavingBetweenTheSamplesPlaysNoMore() {
        RecordedQuiz quiz = new RecordedQuiz();
        quiz.host.grant("android.permission.RECORD_AUDIO");
        // Unit 2 plays the first group's dialogue (tone03) twice, 3 s apart: leaving in between
        // stops the second play.
        quiz.open("情景对话", "Unit 2", "开始练习");
        quiz.host.waitFor("dialogue", () -> quiz.played.contains("tone03"), 15000);
        // Waits one audio length plus a margin, so the first play has ended and the 3 s gap before
        // the second has begun.
        quiz.host.waitMs(Host.AUDIO_MS + 500);
        quiz.host.back();
        // Confirms the exit dialog that leaving a running unit brings up.
        quiz.host.click("确定退出");
        quiz.host.waitForActivity(UnitListActivity.class, 10000);
        // Waits past the 3 s gap; a second tone03 would then be in played if the pending replay
        // had still run.
        quiz.host.waitMs(4000);
        assertEquals(Arrays.asList("tone02", "tone03"), quiz.played);
    }
}
