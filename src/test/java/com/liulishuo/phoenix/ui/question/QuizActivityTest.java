/*
 * Walks the quiz shell from the unit list. openUnit logs in as 10001, downloads Unit 1 of a quiz
 * type, enters it and stops at the instruction screen. The main test plays the instruction audio
 * and shows that a box ticked and then unticked still brings the instruction back, while a box
 * left ticked skips it; leave checks the exit dialog each time. quiz, shown and indicator read the
 * top QuizActivity, the fragment in its container and the audio indicator's animation; openUnit
 * and shown are public.
 */
package com.liulishuo.phoenix.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.question.audioselection.AudioSelectionFragment;
import com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs;
import com.liulishuo.phoenix.ui.unit.UnitListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the quiz shell and its instruction screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void instructionGoesOnAndIsSkippedWhenTickedAndBackAsksBeforeLeaving() {
        Host host = openUnit("听小对话回答问题");
        assertTrue(host.describe(), host.shows("日常生活")
                && host.shows("每小题你将听到一段对话，听前有5秒钟阅读题目，听完后有5秒钟选择最合适的答案。"));
        assertEquals("听小对话回答问题", quiz(host).getSupportActionBar().getTitle());
        // The indicator animation runs while the instruction audio plays, so these two waits see
        // the audio start and then end, allowing two seconds for each.
        host.waitFor("instruction audio playing", () -> indicator(host).isRunning(), 2000);
        host.waitFor("instruction audio ended", () -> !indicator(host).isRunning(), 2000);
        // After the audio ends, the container still holds the ChoiceQuestionArgs fragment until
        // its button is tapped.
        host.waitMs(500);
        assertTrue("waits for its button", shown(host, ChoiceQuestionArgs.class));

        // Ticked and unticked again: the instruction comes back next time.
        host.click("下次不再显示");
        // Two taps leave the box unticked, so the instruction must appear again on the next entry.
        host.click("下次不再显示");
        host.click("开始练习");
        host.waitFor("questions", () -> host.shows("1. How's the weather today?"), 2000);
        assertTrue(shown(host, AudioSelectionFragment.class));
        // The questions are past the first item, so leaving from them goes through the exit
        // dialog.
        leave(host);
        host.click("进入练习");
        host.waitFor("instruction", () -> shown(host, ChoiceQuestionArgs.class), 10000);
        // On the first item back leaves at once.
        host.back();
        host.waitForActivity(UnitListActivity.class, 10000);

        host.click("进入练习");
        host.waitFor("instruction", () -> shown(host, ChoiceQuestionArgs.class), 10000);
        // Ticked and left ticked this time, so the next entry goes straight to the questions.
        host.click("下次不再显示");
        host.click("开始练习");
        leave(host);
        host.click("进入练习");
        host.waitFor("questions without instruction", () -> shown(host, AudioSelectionFragment.class), 10000);
        // The title is still the quiz type's name when the instruction screen is skipped.
        assertEquals("听小对话回答问题", quiz(host).getSupportActionBar().getTitle());
    }

    /** Back past the first item asks first: going on stays, confirming leaves. */
    private static void leave(Host host) {
        host.back();
        assertTrue(host.describe(), host.shows("退出练习") && host.shows("退出后本次练习的答案不会保存，确定退出吗？"));
        host.click("继续练习");
        // Continuing closes the dialog and keeps the quiz on top.
        assertNull(host.showingDialog());
        assertTrue(host.top() instanceof QuizActivity);
        host.back();
        host.click("确定退出");
        host.waitForActivity(UnitListActivity.class, 10000);
        host.waitFor("unit list", () -> host.shows("进入练习"), 10000);
    }

    /** Logs in as the stand-in's user, downloads Unit 1 of the quiz type and opens it. */
    public static Host openUnit(String quizType) {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10001", "123456");
        // The quiz type list comes from the backend, so the test waits for its name before tapping
        // it.
        host.waitFor("quiz types", () -> host.shows(quizType), 10000);
        host.click(quizType);
        host.waitFor("units", () -> host.shows("Unit 1"), 10000);
        host.click("Unit 1");
        // The enter button appears only once Unit 1 has been downloaded, so this wait covers the
        // download.
        host.waitFor("Unit 1 downloaded", () -> host.shows("进入练习"), 10000);
        host.click("进入练习");
        host.waitFor("instruction", () -> host.shows("开始练习"), 10000);
        return host;
    }

    static QuizActivity quiz(Host host) {
        return (QuizActivity) host.top();
    }

    public static boolean shown(Host host, Class<?> fragment) {
        // Gives false while another activity is on top, so waits can poll this during screen
        // changes without a failing cast.
        return host.top() instanceof QuizActivity
                && fragment.isInstance(quiz(host).getSupportFragmentManager().findFragmentById(host.id("container")));
    }

    static AnimationDrawable indicator(Host host) {
        // Throws ClassCastException if the indicator's drawable is not an AnimationDrawable.
        return (AnimationDrawable) ((ImageView) host.find("audio_indicator")).getDrawable();
    }
}
