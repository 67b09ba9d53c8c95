/*
 * Runs the result screens of four answer types end to end against one local HTTP backend that is
 * shared by the whole class. Each screen test submits answers for a unit through ResultFlow and
 * opens the result activity from the unit list. It then checks the rendered texts against the
 * returned practice JSON with assertReport and ends with ResultFlow.redo on the same activity
 * class. assertClip and the clip test check that a recording plays from its first time mark and
 * pauses at its second, reading ShadowMediaPlayer instances as they are created. The fraction test
 * compares three score helpers on the same inputs without any screen.
 */
package com.liulishuo.phoenix.ui.result;

import static com.liulishuo.phoenix.ui.result.ResultFlow.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.lib.media.mutext.AudioClipPlayerMutexClient;
import com.liulishuo.phoenix.lib.media.mutext.MutexHolder;
import com.liulishuo.phoenix.lib.widget.PlayBar;
import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.askquestion.result.AskQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.askquestion.result.ResultSummary;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultActivity;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultViewModel;
import com.liulishuo.phoenix.ui.question.selectionrecord.result.SelectionRecordResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Jobs 21 and 22: the strip reports of types 8-11 for a unit submitted over HTTP, reached through
 * the unit list; every strip checked against the stand-in's report, clips played over their time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class StripReportActivitiesTest {
    /**
     * One server serves every test of the class; it is started before the first test and stopped
     * after the last.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // assertReport waits for each report's score, so these reports must load; the unit list
        // test instead passes 600 to keep speaking reports pending.
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void selectionRecordMarksTheMatchedOptionPerQuestionWithAnIndexBar() throws Exception {
        // The returned practice JSON is the expected report that every assertion below reads.
        JsonObject practice = ResultFlow.submit(backend, 115, 1.3);
        // The map pairs recording URLs with their lengths in milliseconds; this screen checks no
        // clip, so it is empty.
        Host host = ResultFlow.open("听后选择", SelectionRecordResultActivity.class, Collections.emptyMap()).host;
        List<String> texts = assertReport(host, practice, true);
        for (JsonElement a : practice.getAsJsonArray("answers")) {
            // A chosen_option_id of -1 marks an answer that matched no option, and such an answer
            // must show 回答偏题 rather than 回答正确.
            boolean offTopic = a.getAsJsonObject().get("chosen_option_id").getAsInt() == -1;
            assertTrue(texts.contains(offTopic ? "回答偏题" : "回答正确"));
        }
        assertEquals(2, Collections.frequency(texts, "第 1 段话"));   // the group's title and its index
        ResultFlow.redo(host, SelectionRecordResultActivity.class);
    }

    @Test
    public void answerQuestionShowsEachSentenceWithClipsOverTheirTime() throws Exception {
        // Sentence 1 said in full, 2 cut off (grammar), 3 in full with a long word (pronunciation).
        double[] seconds = {1.6, 1.0, 2.5};
        // One recording length per answer, in the same order as the answers array that comes back.
        JsonObject practice = ResultFlow.submit(backend, 117, seconds);
        JsonArray answers = practice.getAsJsonArray("answers");
        Map<String, Integer> durations = new HashMap<>();
        // Keys each answer's recording URL to its length in whole milliseconds; the cast
        // truncates, so 1.6 gives 1600 and 2.5 gives 2500.
        for (int i = 0; i < 3; i++) {
            durations.put(answers.get(i).getAsJsonObject().get("user_audio_url").getAsString(), (int) (seconds[i] * 1000));
        }
        ResultFlow flow = ResultFlow.open("回答问题", AnswerQuestionResultActivity.class, durations);
        Host host = flow.host;
        // The 提分建议 heading is expected twice across these three answers, as the returned reports
        // produce it.
        assertEquals(2, Collections.frequency(assertReport(host, practice, true), "提分建议"));

        // The cut-off second answer carries a grammar error, and its first error supplies the
        // feedback, the clip URL and the time range.
        JsonObject error = answers.get(1).getAsJsonObject().getAsJsonObject("report").getAsJsonArray("grammar").get(0)
                .getAsJsonObject().getAsJsonArray("errors").get(0).getAsJsonObject();
        // The row text is the bracketed error type, a newline and the feedback, built the same way
        // as in assertReport; the play button is the first child of its parent.
        View grammar = host.find("[句子不完整]\n" + error.get("feedback").getAsString());
        assertClip(flow, ((ViewGroup) grammar.getParent()).getChildAt(0), error.get("url").getAsString(),
                error.getAsJsonArray("time"));

        // The third answer's first mispronounced word supplies the word, the error and right clip
        // URLs, and the time range.
        JsonObject detail = answers.get(2).getAsJsonObject().getAsJsonObject("report").getAsJsonObject("pronunciation")
                .getAsJsonArray("detail_info").get(0).getAsJsonObject();
        // The word is shown in double quotes; child 1 of its row plays the user's error clip and
        // child 2 plays the right pronunciation.
        ViewGroup word = (ViewGroup) host.find("\"" + detail.get("word").getAsString() + "\"").getParent();
        assertClip(flow, word.getChildAt(1), detail.get("error_url").getAsString(), detail.getAsJsonArray("time"));
        word.getChildAt(2).performClick();
        // The short wait lets the click start a player before the test checks which URL is
        // playing.
        host.waitMs(100);
        assertEquals(detail.get("right_url").getAsString(), flow.playing());
        ResultFlow.redo(host, AnswerQuestionResultActivity.class);
    }

    @Test
    public void rephrasingShowsKeyPointsHitAndMissedAndTheReferenceOnDemand() throws Exception {
        JsonObject practice = ResultFlow.submit(backend, 119, 4);
        ResultFlow flow = ResultFlow.open("信息转述", RephrasingResultActivity.class, Collections.emptyMap());
        Host host = flow.host;
        // false: a rephrasing answer has no score line of its own.
        assertReport(host, practice, false);

        JsonObject answer = practice.getAsJsonArray("answers").get(0).getAsJsonObject();
        // The first match holds the question and each key point with its hit flag.
        JsonObject match = answer.getAsJsonObject("report").getAsJsonArray("answer_points_match").get(0).getAsJsonObject();
        assertTrue(host.shows(match.get("question").getAsString()));
        for (JsonElement p : match.getAsJsonArray("keypoints")) {
            TextView point = (TextView) host.find(p.getAsJsonObject().get("point").getAsString());
            // A hit point must be drawn in text_point_hit and a missed one in text_black_sub,
            // compared as resolved colour ints.
            int colour = p.getAsJsonObject().get("hit").getAsBoolean() ? R.color.text_point_hit : R.color.text_black_sub;
            assertEquals(ContextCompat.getColor(point.getContext(), colour), point.getCurrentTextColor());
        }
        String reference = answer.getAsJsonArray("references").get(0).getAsJsonObject().get("audio_text").getAsString();
        // The reference text stays hidden until 展开 is tapped.
        assertFalse(host.shows(reference));
        host.click("展开");
        // The rebind waits behind a pending layout, so the text may come a frame or two later.
        host.waitFor("the reference", () -> host.shows(reference), 1000);
        ResultFlow.redo(host, RephrasingResultActivity.class);
    }

    @Test
    public void askQuestionShowsEachQuestionsHintKeywordsAndReport() throws Exception {
        JsonObject practice = ResultFlow.submit(backend, 121, 1.5);
        Host host = ResultFlow.open("询问信息", AskQuestionResultActivity.class, Collections.emptyMap()).host;
        List<String> texts = assertReport(host, practice, true);
        // These titles and prompts are fixed in unit 121's content rather than in the practice
        // JSON, so they are listed literally.
        assertTrue(texts.containsAll(Arrays.asList("询问信息", "问题1", "问题2", "问题3", "询问电影几点开始。",
                "询问电影票多少钱。", "询问在哪里见面。")));
        // Unlike rephrasing, each answer's first reference text is shown without any tap.
        for (JsonElement a : practice.getAsJsonArray("answers")) {
            assertTrue(texts.contains(a.getAsJsonObject().getAsJsonArray("references").get(0).getAsJsonObject()
                    .get("audio_text").getAsString()));
        }
        ResultFlow.redo(host, AskQuestionResultActivity.class);
    }

    @Test
    public void aLoadFailureGoesToTheScreensErrorHandling() throws Exception {
        // Same check for unit 115's screen: when its load fails, the flow must end on the login
        // screen.
        ResultFlow.assertLoadFailureOpensLogin(backend, 115, "听后选择", SelectionRecordResultActivity.class);
    }

    @Test
    public void anAskQuestionLoadFailureGoesToTheScreensErrorHandling() throws Exception {
        ResultFlow.assertLoadFailureOpensLogin(backend, 121, "询问信息", AskQuestionResultActivity.class);
    }

    @Test
    public void scoreFractionIsItsFirstTwoDecimalsTruncated() {
        // Pairs of score and expected percent, taken from the first two decimals and truncated:
        // 87.456 gives 45, 7.5 gives 50, and 9 gives 0.
        double[][] cases = {{7.3, 30}, {4.6, 60}, {87.456, 45}, {7.5, 50}, {9, 0}};
        for (double[] c : cases) {
            // ReportResult, ResultSummary and RephrasingResultViewModel each compute the fraction
            // on their own, so all three are held to the same value.
            ResultSummary summary = new ResultSummary();
            summary.setScore(c[0]);
            RephrasingResultViewModel model = new RephrasingResultViewModel();
            model.setPoints(c[0]);
            assertEquals((int) c[1], new ReportResult(c[0], 10, null).getFractionPercent());
            assertEquals((int) c[1], summary.getScorePercentPart());
            assertEquals((int) c[1], model.getPointsFraction());
        }
    }

    @Test
    public void clipPlaysOverItsTimeAndGivesWayToTheNextClip() {
        Host host = new Host();
        // A one-slot array lets the owner lambda return a registry that is built after it, because
        // LifecycleRegistry takes its owner when constructed.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        // RESUMED lets the client play; dropping to STARTED below pauses it.
        lifecycle[0].markState(Lifecycle.State.RESUMED);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each shadow in creation order, so index 0 is the first client's player and index
        // 1 the second's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        List<Boolean> states = new ArrayList<>();
        AudioClipPlayerMutexClient first = new AudioClipPlayerMutexClient("http://a/1.wav", lifecycle[0])
                .setDuration(new double[] {0.4, 0.9}).setListener(new AudioClipPlayerMutexClient.PlayerListener() {
                    @Override
                    public void onPlayingStatusChanged(boolean playing) {
                        states.add(playing);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
        MutexHolder mutex = new MutexHolder();
        first.play(mutex);
        host.waitMs(20);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // After 20 ms the position is already at the 400 ms mark or a little past it, which shows
        // a seek to the start rather than play from 0.
        assertTrue(players.get(0).getCurrentPositionRaw() >= 400 && players.get(0).getCurrentPositionRaw() < 600);
        host.waitFor("the clip's end", () -> !first.isPlaying(), 3000);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        int stoppedAt = players.get(0).getCurrentPositionRaw();
        // Paused, not stopped, at 900 ms or slightly later, which is the clip's end mark.
        assertTrue("stopped at " + stoppedAt, stoppedAt >= 900 && stoppedAt < 1200);
        // The listener saw exactly one start and one stop.
        assertEquals(Arrays.asList(true, false), states);

        // Replaying the same client reuses the first player, so players keeps a single entry until
        // the second client plays.
        first.play(mutex);
        host.waitMs(20);
        // Leaving the screen pauses the clip; coming back plays it again.
        lifecycle[0].markState(Lifecycle.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        lifecycle[0].markState(Lifecycle.State.RESUMED);
        assertTrue(first.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // A second client on the same MutexHolder takes over: the first player ends and the new
        // one, players index 1, starts.
        new AudioClipPlayerMutexClient("http://a/2.wav", lifecycle[0]).play(mutex);
        host.waitMs(20);
        assertFalse(first.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    /**
     * The header, then per answer its score, comment, and a suggestion section for each part the
     * report has (pronunciation words, grammar, vocabulary, synonyms) and none for a part it lacks;
     * each user recording is on a play bar. Only the rephrasing report has no score per answer. Returns the texts shown.
     */
    private static List<String> assertReport(Host host, JsonObject practice, boolean scored) {
        // The report loads asynchronously, so the score's fraction text is waited for before all
        // texts are read at once.
        double score = practice.get("score").getAsDouble();
        host.waitFor("the score", () -> host.shows(ResultFlow.fraction(score)), 5000);
        List<String> texts = host.texts();
        List<String> want = new ArrayList<>();
        // The header splits the score: its integer part is truncated, so 87.456 shows 87, and the
        // total is shown as /N.
        want.add(String.valueOf((int) score));
        want.add("/" + practice.get("total_score").getAsInt());
        int pronunciations = 0;
        int grammars = 0;
        int vocabularies = 0;
        for (JsonElement e : practice.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject r = a.getAsJsonObject("report");
            if (scored) {
                // One decimal with the total, for example a score of 4.5 out of 5 gives "4.5/5 分".
                want.add(String.format("%.1f/%d 分", a.get("score").getAsDouble(), a.get("total_score").getAsInt()));
            }
            want.add(r.get("overall_comment").getAsString());
            JsonArray details = r.getAsJsonObject("pronunciation").getAsJsonArray("detail_info");
            // Each heading appears once per answer that has any item of that part, so each count
            // rises by at most one per answer.
            pronunciations += details.size() > 0 ? 1 : 0;
            for (JsonElement d : details) {
                want.add("\"" + d.getAsJsonObject().get("word").getAsString() + "\"");
            }
            grammars += r.getAsJsonArray("grammar").size() > 0 ? 1 : 0;
            for (JsonElement g : r.getAsJsonArray("grammar")) {
                for (JsonElement error : g.getAsJsonObject().getAsJsonArray("errors")) {
                    want.add("[" + g.getAsJsonObject().get("type").getAsString() + "]\n"
                            + error.getAsJsonObject().get("feedback").getAsString());
                }
            }
            JsonArray words = r.getAsJsonObject("high_score_vocabulary").getAsJsonArray("words");
            JsonArray synonyms = r.getAsJsonObject("synonym").getAsJsonArray("synonym");
            // Vocabulary words and synonyms share the 词汇 heading, so an answer counts if either
            // list is non-empty.
            vocabularies += words.size() + synonyms.size() > 0 ? 1 : 0;
            for (JsonElement w : words) {
                want.add(w.getAsString());
            }
            for (JsonElement s : synonyms) {
                want.add(s.getAsJsonObject().get("word").getAsString());
                List<String> similar = new ArrayList<>();
                s.getAsJsonObject().getAsJsonArray("similar_words").forEach(w -> similar.add(w.getAsString()));
                // A synonym's similar words are shown as a single text joined by newlines.
                want.add(TextUtils.join("\n", similar));
            }
        }
        for (String text : want) {
            // Each expected text must equal a whole screen text; a substring is not enough.
            assertTrue("shows " + text + " in " + texts, texts.contains(text));
        }
        assertEquals(pronunciations, Collections.frequency(texts, "发音"));
        assertEquals(grammars, Collections.frequency(texts, "语法"));
        assertEquals(vocabularies, Collections.frequency(texts, "词汇"));
        // One PlayBar per answer's recording, found by walking the top activity's whole view tree.
        assertEquals(practice.getAsJsonArray("answers").size(),
                views(host.top().getWindow().getDecorView(), PlayBar.class, new ArrayList<>()).size());
        return texts;
    }

    /** Tapping plays the recording from time[0] and stops it at time[1]. */
    private static void assertClip(ResultFlow flow, View button, String url, JsonArray time) {
        // Time marks are in seconds, and the casts truncate, so 1.25 gives 1250.
        int start = (int) (time.get(0).getAsDouble() * 1000);
        int end = (int) (time.get(1).getAsDouble() * 1000);
        button.performClick();
        flow.host.waitFor("the clip", () -> url.equals(flow.playing()), 3000);
        // The clip's player is the most recently created shadow.
        ShadowMediaPlayer player = flow.players.get(flow.players.size() - 1);
        // Just after starting, the position lies inside the range, which shows a seek to the start
        // mark.
        assertTrue(player.getCurrentPositionRaw() >= start && player.getCurrentPositionRaw() < end);
        flow.host.waitFor("the clip's end", () -> flow.playing() == null, 3000);
        // Once nothing is playing, the player has reached at least the end mark.
        assertTrue(player.getCurrentPositionRaw() >= end);
    }

}
