/*
 * Checks the speaking result screens as a user reaches them. Each test submits a unit over HTTP
 * with ResultFlow.submit, then logs in through the app and opens that unit's result. It compares
 * what is drawn with the returned practice JSON: the score header, the star ratings, the colour of
 * each word, the play bars with their durations, and which source plays on a tap. Redo then
 * returns to the quiz. A failed report load and the score bands of WordHighlighter are tested on
 * their own.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import static com.liulishuo.phoenix.ui.result.ResultFlow.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.lib.widget.PlayBar;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultActivity;
import com.liulishuo.phoenix.ui.result.ResultFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 20 and Redo (22): the article-reading (4/7), conversation (5) and topic (6) results of a unit
 * submitted over HTTP, reached through the unit list; the values are the stand-in's report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SpeakingResultActivitiesTest {
    /**
     * Expected word colours: RED for pronunciation scores from 0 to 40, GREEN above 80, PLAIN
     * otherwise, negative scores included.
     */
    private static final int RED = 0xFFFF5763;
    private static final int GREEN = 0xFF42CA1A;
    private static final int PLAIN = 0xFF404040;
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void articleReadingShowsStarsColouredWordsAndBothRecordings() throws Exception {
        // Submits unit 107 with a ten-second recording and returns once its report is ready.
        JsonObject practice = ResultFlow.submit(backend, 107, 10);
        JsonObject answer = answers(practice).get(0).getAsJsonObject();
        JsonObject report = answer.getAsJsonObject("report");
        String user = answer.get("user_audio_url").getAsString();
        String reference = reference(answer, 0, "audio_url");
        // The user's recording decodes to 2400 ms and the reference to 3400 ms, which the bars
        // must show as 0:02 and 0:03.
        ResultFlow flow = ResultFlow.open("短文朗读", ArticleReadingResultActivity.class, durations(user, 2400, reference, 3400));
        Host host = flow.host;
        assertHeader(host, practice);

        // views walks the window depth first, so the three rating bars come in drawn order:
        // pronunciation, fluency, integrity.
        List<RatingBar> stars = views(root(host), RatingBar.class, new ArrayList<>());
        assertEquals(report.get("pronunciation").getAsInt(), (int) stars.get(0).getRating());
        assertEquals(report.get("fluency").getAsInt(), (int) stars.get(1).getRating());
        assertEquals(report.get("integrity").getAsInt(), (int) stars.get(2).getRating());

        StringBuilder text = new StringBuilder();
        List<Integer> colours = new ArrayList<>();
        for (JsonElement w : report.getAsJsonArray("words")) {
            // Rebuilds the reading as words joined by single spaces, both to find the screen's
            // TextView and to let colours step through it.
            text.append(text.length() == 0 ? "" : " ").append(w.getAsJsonObject().get("word").getAsString());
            int score = w.getAsJsonObject().getAsJsonObject("scores").get("pronunciation").getAsInt();
            colours.add(score <= 40 ? RED : score > 80 ? GREEN : PLAIN);
        }
        // The report must hold words in every band, or a screen that drew one colour throughout
        // could still pass the next check.
        assertTrue(colours.containsAll(Arrays.asList(RED, GREEN, PLAIN)));
        assertEquals(colours, colours((Spanned) ((TextView) host.find(text.toString())).getText()));

        // The user's recording on the first bar, the reference reading on the second.
        List<PlayBar> bars = views(root(host), PlayBar.class, new ArrayList<>());
        // Child 1 of a PlayBar is its duration text and child 0 its play button.
        assertEquals("0:02", ((TextView) bars.get(0).getChildAt(1)).getText().toString());
        assertEquals("0:03", ((TextView) bars.get(1).getChildAt(1)).getText().toString());
        tap(host, bars.get(0).getChildAt(0));
        assertEquals(user, flow.playing());
        // A second tap stops the first bar; without it playing would fail, since it rejects two
        // players running at once.
        tap(host, bars.get(0).getChildAt(0));
        tap(host, bars.get(1).getChildAt(0));
        assertEquals(reference, flow.playing());

        ResultFlow.redo(host, ArticleReadingResultActivity.class);
    }

    @Test
    public void conversationShowsEachPartWithItsPromptRecordingAndReferences() throws Exception {
        // Unit 109 has two groups, and each answer is a four-second recording.
        JsonObject practice = ResultFlow.submit(backend, 109, 4);
        JsonArray answers = answers(practice);
        String user1 = answers.get(0).getAsJsonObject().get("user_audio_url").getAsString();
        String user2 = answers.get(1).getAsJsonObject().get("user_audio_url").getAsString();
        // The two user recordings are given 2400 ms and 3400 ms, checked below as 0:02 and 0:03.
        ResultFlow flow = ResultFlow.open("情景对话", ConversationResultActivity.class, durations(user1, 2400, user2, 3400));
        Host host = flow.host;
        assertHeader(host, practice);

        List<String> texts = host.texts();
        for (int i = 0; i < 2; i++) {
            JsonObject answer = answers.get(i).getAsJsonObject();
            // Each part shows its score to one decimal over its total, for example 7.5/10 分.
            assertTrue(texts.contains(String.format("%.1f/%d 分", answer.get("score").getAsDouble(),
                    answer.get("total_score").getAsInt())));
            // A part's two reference texts appear as one text, separated by a blank line.
            assertTrue(texts.contains(reference(answer, 0, "audio_text") + "\n\n" + reference(answer, 1, "audio_text")));
        }
        assertTrue(texts.containsAll(Arrays.asList("问题1", "Excuse me, how can I get to the train station?",
                "问题2", "Is it far from here?")));
        List<PlayBar> bars = views(root(host), PlayBar.class, new ArrayList<>());
        assertEquals("0:02", ((TextView) bars.get(0).getChildAt(1)).getText().toString());
        assertEquals("0:03", ((TextView) bars.get(1).getChildAt(1)).getText().toString());

        // The prompt of part 2 plays from its downloaded file.
        tap(host, ((ViewGroup) host.find("问题2").getParent()).getChildAt(1));
        // Expects the downloaded copy's path, in which the URL's punctuation appears as
        // underscores; the first argument reports the actual source on failure.
        assertTrue(flow.playing(), flow.playing().matches(".*/downloadedAudio/http_+127_0_0_1_\\d+_audio_tone05_659hz_wav"));

        ResultFlow.redo(host, ConversationResultActivity.class);
    }

    @Test
    public void topicShowsRecordingAndReferenceAnswerWithItsAudio() throws Exception {
        JsonObject practice = ResultFlow.submit(backend, 111, 6);
        JsonObject answer = answers(practice).get(0).getAsJsonObject();
        String user = answer.get("user_audio_url").getAsString();
        // Only the user's recording is given a length; the reference audio takes the default
        // Host.AUDIO_MS.
        ResultFlow flow = ResultFlow.open("话题简述", TopicResultActivity.class, durations(user, 2400, "", 0));
        Host host = flow.host;
        assertHeader(host, practice);

        View text = host.find(reference(answer, 0, "audio_text"));
        List<PlayBar> bars = views(root(host), PlayBar.class, new ArrayList<>());
        assertEquals("0:02", ((TextView) bars.get(0).getChildAt(1)).getText().toString());
        // The reference audio's play control is the first child of the row holding the reference
        // text.
        tap(host, ((ViewGroup) text.getParent()).getChildAt(0));
        assertEquals(reference(answer, 0, "audio_url"), flow.playing());

        ResultFlow.redo(host, TopicResultActivity.class);
    }

    @Test
    public void aLoadFailureGoesToTheScreensErrorHandling() throws Exception {
        // Unit 113 is submitted, then the session is revoked, so the result's report request fails
        // and a login screen opens above it.
        ResultFlow.assertLoadFailureOpensLogin(backend, 113, "模仿朗读", ArticleReadingResultActivity.class);
    }

    @Test
    public void wordColoursFollowTheScoreBands() {
        List<WordItem> words = new ArrayList<>();
        // Scores on each side of both band edges, plus -1, which stays plain.
        for (int score : new int[] {-1, 0, 40, 41, 80, 81, 100}) {
            WordItem item = new WordItem();
            item.word = "w" + score;
            item.wordScore = new PronunciationScore();
            item.wordScore.pronunciation = score;
            words.add(item);
        }
        CharSequence text = WordHighlighter.highlight(words);
        assertEquals("w-1 w0 w40 w41 w80 w81 w100", text.toString());
        assertEquals(Arrays.asList(PLAIN, RED, RED, PLAIN, PLAIN, GREEN, GREEN), colours((Spanned) text));
    }

    /**
     * Waits for the score's two-digit fraction, then expects the integer part and the total as
     * separate texts: 87.5 gives .50, 87 and /total.
     */
    private static void assertHeader(Host host, JsonObject practice) {
        double score = practice.get("score").getAsDouble();
        host.waitFor("the score", () -> host.shows(ResultFlow.fraction(score)), 5000);
        assertTrue(host.texts().containsAll(Arrays.asList(String.valueOf((int) score),
                "/" + practice.get("total_score").getAsInt())));
    }

    /**
     * Takes the colour of each word's first character; at moves by the word's length plus one
     * space, so "ab cd" is read at 0 and 3. Only the first span found there counts.
     */
    private static List<Integer> colours(Spanned text) {
        List<Integer> colours = new ArrayList<>();
        int at = 0;
        for (String word : text.toString().split(" ")) {
            colours.add(text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
            at += word.length() + 1;
        }
        return colours;
    }

    private static void tap(Host host, View view) {
        view.performClick();
        // Gives the playback a moment to start before a player's state is read.
        host.waitMs(100);
    }

    private static View root(Host host) {
        // Searches the whole window of the topmost activity.
        return host.top().getWindow().getDecorView();
    }

    private static JsonArray answers(JsonObject practice) {
        return practice.getAsJsonArray("answers");
    }

    private static String reference(JsonObject answer, int i, String key) {
        return answer.getAsJsonArray("references").get(i).getAsJsonObject().get(key).getAsString();
    }

    /**
     * If both sources are equal, the second length replaces the first.
     */
    private static Map<String, Integer> durations(String a, int aMs, String b, int bMs) {
        Map<String, Integer> map = new HashMap<>();
        map.put(a, aMs);
        map.put(b, bMs);
        return map;
    }
}
