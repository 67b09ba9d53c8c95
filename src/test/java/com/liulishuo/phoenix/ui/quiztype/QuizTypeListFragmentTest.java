/*
 * Checks the practice tab's quiz-type list as a logged-in user sees it. Eleven types load, and
 * tapping one opens the unit list with its title and type. Coming back reloads the list into a
 * fresh adapter. The remaining tests bind a single QuizTypeBean through QuizTypeAdapter directly
 * and read the progress text, cover, completed mark and star count it produces.
 */
package com.liulishuo.phoenix.ui.quiztype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.QuizTypeBean;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;
import com.liulishuo.phoenix.ui.unit.UnitListActivity;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 5a: the practice tab lists the backend's quiz types, reloads on resume, opens a unit list. */
@RunWith(RobolectricTestRunner.class)
public class QuizTypeListFragmentTest {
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
    public void listsQuizTypesReloadsOnResumeAndOpensUnitList() {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10001", "123456");
        host.waitForActivity(MainActivity.class, 10000);
        host.waitFor("quiz types", () -> host.shows("听小对话回答问题"), 10000);
        RecyclerView list = (RecyclerView) host.find("quiz_type_rv");
        // The first adapter is kept so that a reload can be told apart as a new adapter instance.
        RecyclerView.Adapter first = list.getAdapter();
        assertEquals(11, first.getItemCount());

        host.click("听短文回答问题");
        host.waitForActivity(UnitListActivity.class, 5000);
        Intent intent = host.top().getIntent();
        assertEquals("听短文回答问题", intent.getStringExtra("TITLE"));
        // TYPE falls back to 0 when the extra is missing, so a missing extra fails this check.
        assertEquals(3, intent.getIntExtra("TYPE", 0));

        host.back();
        host.waitForActivity(MainActivity.class, 5000);
        // A new adapter holding the same eleven items shows the list reloaded on resume rather
        // than keeping the old one.
        host.waitFor("reload", () -> list.getAdapter() != first && list.getAdapter().getItemCount() == 11, 10000);
    }

    @Test
    public void progressTextAndCoverFollowFinishedOfTotal() {
        // bind takes type, total, finished and score. Nothing finished gives 未作答 and an invisible
        // completed mark, part finished gives finished/total, and all finished gives 已完成 with the
        // mark shown.
        View none = bind(1, 5, 0, 0);
        assertEquals("未作答", progress(none));
        assertEquals(R.drawable.ic_qt_cover_listening, cover(none));
        assertEquals(View.INVISIBLE, none.findViewById(R.id.completed_iv).getVisibility());
        View half = bind(3, 5, 2, 80);
        assertEquals("2/5", progress(half));
        assertEquals(R.drawable.ic_qt_cover_listening, cover(half));
        View done = bind(4, 5, 5, 80);
        assertEquals("已完成", progress(done));
        // Types 1 and 3 get the listening cover, while type 4 gets the speaking cover.
        assertEquals(R.drawable.ic_qt_cover_speaking, cover(done));
        assertEquals(View.VISIBLE, done.findViewById(R.id.completed_iv).getVisibility());
    }

    @Test
    public void starsFollowScoreBandsOnceAnswered() {
        // The bands are 90 and up for 5 stars, 80 for 4, 70 for 3, 60 for 2, anything above 0 for
        // 1, and 0 for none. So 89.9 gives 4 and 59.9 gives 1.
        float[] scores = {100, 90, 89.9f, 80, 79, 70, 60, 59.9f, 0.1f, 0};
        int[] stars = {5, 5, 4, 4, 3, 3, 2, 1, 1, 0};
        for (int i = 0; i < scores.length; i++) {
            assertEquals("score " + scores[i], stars[i], stars(bind(5, 5, 1, scores[i])));
        }
        // With nothing finished, no stars show even for a score of 95.
        assertEquals(0, stars(bind(5, 5, 0, 95)));
    }

    private static View bind(int type, int total, int finished, float score) {
        QuizTypeBean bean = new QuizTypeBean();
        bean.type = type;
        bean.title = "t";
        bean.total = total;
        bean.finished = finished;
        bean.score = score;
        QuizTypeAdapter adapter = new QuizTypeAdapter(Collections.singletonList(bean), null);
        QuizTypeAdapter.QuizTypeViewHolder holder =
                adapter.createQuizTypeViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String progress(View item) {
        return ((TextView) item.findViewById(R.id.progress_tv)).getText().toString();
    }

    private static int cover(View item) {
        // Robolectric's shadow records which drawable resource the background was created from.
        return shadowOf(item.findViewById(R.id.cover_iv).getBackground()).getCreatedFromResId();
    }

    private static int stars(View item) {
        // The star count is read by reflection from the star view's starCount field.
        return ReflectionHelpers.getField(item.findViewById(R.id.star_view), "starCount");
    }
}
