/*
 * Opens a type 1 unit through QuizActivityTest.openUnit, answers its three groups in three
 * different ways, and checks the scored result screen. The time from the start tap to the
 * evaluating text is compared with the duration the app sent, read back through the backend
 * service. On the result screen, assertMark compares each option's end compound drawable and text
 * color. The test also checks the transcript, and that the group audio indicator animates while
 * the audio plays. The helpers checked and indicatorRunning read view state through Host.find by
 * text or id.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.question.QuizActivityTest;
import com.liulishuo.phoenix.ui.question.audioselection.result.ListeningResultActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 11 and 19: a type 1 unit answered (one right after a changed choice, one wrong, one left
 * empty), submitted, and its listening result.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSelectionFragmentTest {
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
    public void answersAreScoredAndTheResultMarksThem() {
        Host host = QuizActivityTest.openUnit("听小对话回答问题");
        host.waitMs(3000);
        host.click("开始练习");
        // The start point of the elapsed time that is later compared with the submitted duration,
        // taken just after the start tap.
        long start = SystemClock.elapsedRealtime();

        // Group 1: read countdown (the bar drains), the audio, then the answer countdown.
        host.waitFor("read countdown", () -> host.shows("请阅读题目"), 2000);
        host.waitMs(2000);
        ProgressBar bar = (ProgressBar) host.find("progress_bar");
        // A value strictly between 0 and the max shows that, two seconds into the read countdown,
        // the bar has drained part of the way but not all of it.
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < bar.getMax());
        host.waitFor("answer countdown", () -> host.shows("请作答"), 6000);
        // Choosing Rainy and then Sunny checks that a new choice replaces the earlier one in the
        // same group.
        host.click("Rainy");
        host.click("Sunny");
        assertTrue(checked(host, "Sunny") && !checked(host, "Rainy"));
        // Group 2 is answered wrongly, group 3 not at all.
        host.waitFor("group 2", () -> host.shows("请阅读题目"), 7000);
        host.waitFor("answer countdown", () -> host.shows("请作答"), 8000);
        host.click("On the floor");

        host.waitFor("evaluating", () -> host.shows("正在评分"), 20000);
        // Elapsed time is taken as soon as scoring shows, so that it matches the span the
        // submitted duration covers.
        long elapsed = SystemClock.elapsedRealtime() - start;
        host.waitForActivity(ListeningResultActivity.class, 5000);
        host.waitFor("score", () -> host.shows("/6"), 5000);
        assertTrue(host.describe(), host.shows("2"));
        // Reads the answers for unit 101 back from the backend service and takes the first
        // emission synchronously.
        JsonObject sent = PhoenixApp.getAppComponent(host.top()).backendService().getUnitAnswers(101)
                .blockingFirst().getAsJsonObject();
        // The duration is read as an int, so a tolerance of 1.5 s covers whole-second rounding
        // plus the gap before the evaluating text showed.
        assertEquals(elapsed / 1000.0, sent.get("duration").getAsInt(), 1.5);

        // Right and chosen: tick; wrong and chosen: cross, the right one in green; none chosen:
        // the right one marked as missed.
        assertMark(host, "C. Sunny", R.drawable.ic_tick, R.color.text_option_right);
        assertMark(host, "B. On the floor", R.drawable.ic_cross, R.color.text_option_wrong);
        assertMark(host, "A. Under the chair", 0, R.color.text_option_right);
        // An option that was neither chosen nor right gets no icon and the default color.
        assertMark(host, "A. Windy", 0, R.color.text_black_default);

        host.click("原文");
        host.waitFor("transcript", () -> host.shows("W: It's so sunny today. M: Yes, let's go to the park."), 1000);
        // Tapping the indicator plays the group audio; its AnimationDrawable runs while the audio
        // plays and must stop within Host.AUDIO_MS plus one second.
        host.click("audio_indicator");
        host.waitFor("group audio playing", () -> indicatorRunning(host), 1000);
        host.waitFor("group audio ended", () -> !indicatorRunning(host), Host.AUDIO_MS + 1000);

        ((RecyclerView) host.find("recyclerView")).scrollToPosition(2);
        host.waitFor("group 3", () -> host.shows("B. Tea"), 1000);
        // Group 3 was left unanswered, so its right option carries the no-answer icon.
        assertMark(host, "B. Tea", R.drawable.ic_no_answer, R.color.text_option_right);
    }

    private static boolean checked(Host host, String option) {
        return ((CheckedTextView) host.find(option)).isChecked();
    }

    private static boolean indicatorRunning(Host host) {
        return ((AnimationDrawable) ((ImageView) host.find("audio_indicator")).getDrawable()).isRunning();
    }

    /**
     * An icon of 0 means no end drawable is expected; otherwise the drawables are compared by
     * constant state, because getDrawable builds a new instance on each call. Index 2 of
     * getCompoundDrawables is the right-hand slot.
     */
    private static void assertMark(Host host, String option, int icon, int color) {
        TextView view = (TextView) host.find(option);
        Drawable end = view.getCompoundDrawables()[2];
        if (icon == 0) {
            assertNull(option, end);
        } else {
            assertEquals(option, ContextCompat.getDrawable(view.getContext(), icon).getConstantState(),
                    end.getConstantState());
        }
        assertEquals(option, ContextCompat.getColor(view.getContext(), color), view.getCurrentTextColor());
    }
}
