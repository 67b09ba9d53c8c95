package com.liulishuo.phoenix.ui.result;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.question.QuizActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * A result screen reached as a user reaches it, for a unit that user 10001 submitted over HTTP as
 * another device would (upload token, multipart upload, answers, wait for the report). Keeps every
 * MediaPlayer the app creates, and lets a test give a source its own duration.
 */
public final class ResultFlow {
    public final Host host = new Host();
    public final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final Map<String, Integer> durations = new HashMap<>();

    private ResultFlow() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                durations.getOrDefault(source(source), Host.AUDIO_MS), 0));
    }

    /**
     * Submits the unit: types 1-3 choose each first option, the others answer with recordings of
     * these lengths in seconds (the last one for the rest). Returns the ready practice.
     */
    public static JsonObject submit(Backend backend, int unitId, double... seconds) throws Exception {
        String token = token(backend);
        JsonObject unit = call(backend, "GET", "practices/units/" + unitId, token, null, null);
        int type = unit.get("quiz_type").getAsInt();
        JsonArray answers = new JsonArray();
        for (JsonElement group : unit.getAsJsonArray("question_groups")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject answer = new JsonObject();
                answer.add("question_id", q.get("id"));
                if (type <= 3) {
                    answer.add("chosen_option_id", q.getAsJsonArray("options").get(0).getAsJsonObject().get("id"));
                } else {
                    String key = "production-uid" + unitId + "_qid" + q.get("id") + "_" + System.currentTimeMillis() + ".wav";
                    String uploadToken = call(backend, "GET", "qiniu/phoenix-audio/" + key + "/upload_token", token,
                            null, null).get("upload_token").getAsString();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    body.write(("--b\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + uploadToken
                            + "\r\n--b\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n" + key
                            + "\r\n--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.wav\"\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    body.write(wav(seconds[Math.min(answers.size(), seconds.length - 1)]));
                    body.write("\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8));
                    call(backend, "POST", "upload", null, body.toByteArray(), "multipart/form-data; boundary=b");
                    answer.addProperty("audio_url", "https://audio-cdn.example/" + key);
                }
                answers.add(answer);
                if (type >= 4 && type <= 7 || type == 10) {
                    break;   // these answer once per group, with its first question
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("duration", 60);
        body.add("answers", answers);
        int practiceId = call(backend, "POST", "practices/units/" + unitId + "/answers", token,
                body.toString().getBytes(StandardCharsets.UTF_8), "application/json").get("practice_id").getAsInt();
        for (int i = 0; i < 100; i++) {
            JsonObject practice = call(backend, "GET", "practices/answers/" + practiceId, token, null, null);
            if (!practice.get("answers").isJsonNull()) {
                return practice;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("report not ready");
    }

    /**
     * Sets the user's password to what it is, as another device would: the stand-in then revokes
     * every session of the user, the app's included.
     */
    public static void revokeSessions(Backend backend) throws IOException {
        call(backend, "PUT", "password", token(backend), "password=123456".getBytes(), "application/x-www-form-urlencoded");
    }

    private static String token(Backend backend) throws IOException {
        return call(backend, "POST", "sessions", null, "user=10001&password=123456".getBytes(),
                "application/x-www-form-urlencoded").get("token").getAsString();
    }

    /**
     * Logs in, opens the quiz type and its unit list, downloads "Unit 1" and taps it; these
     * sources decode to these durations.
     */
    public static ResultFlow open(String quizType, Class<? extends Activity> screen, Map<String, Integer> durations) {
        ResultFlow flow = new ResultFlow();
        flow.durations.putAll(durations);
        Host host = flow.host;
        host.launch();
        host.waitFor("login", () -> host.shows("登录"), 10000);
        host.logIn("10001", "123456");
        host.waitFor(quizType, () -> host.shows(quizType), 10000);
        host.click(quizType);
        host.waitFor("unit list", () -> host.shows("Unit 1"), 10000);
        // Taps are ignored while the download runs; the first tap after it opens the unit.
        for (int i = 0; i < 60 && !screen.isInstance(host.top()); i++) {
            host.click("Unit 1");
            host.waitMs(300);
        }
        host.waitForActivity(screen, 10000);
        return flow;
    }

    /**
     * Submits the unit and opens its result, goes back to the unit list and revokes the session:
     * the result screen's report request on the next tap answers 401, which handleError turns into
     * a new log-in above that screen.
     */
    public static void assertLoadFailureOpensLogin(Backend backend, int unitId, String quizType,
                                                   Class<? extends Activity> screen) throws Exception {
        submit(backend, unitId, 3);
        Host host = open(quizType, screen, Collections.emptyMap()).host;
        host.back();
        host.waitMs(1000);   // the unit list has reloaded
        revokeSessions(backend);
        host.click("Unit 1");
        host.waitForActivity(LoginActivity.class, 5000);
        assertTrue(screen.isInstance(host.activities().get(host.activities().size() - 2)));
    }

    /** Redo starts the unit's quiz again and closes the result. */
    public static void redo(Host host, Class<? extends Activity> result) {
        host.menu("action_redo");
        host.waitForActivity(QuizActivity.class, 5000);
        for (Activity a : host.activities()) {
            assertFalse(result.isInstance(a));
        }
    }

    /** The source of the one player that plays now, or null. */
    public String playing() {
        String found = null;
        for (ShadowMediaPlayer p : players) {
            if (p.getState() == ShadowMediaPlayer.State.STARTED) {
                if (found != null) {
                    throw new AssertionError("two players play at once");
                }
                found = source(p.getDataSource());
            }
        }
        return found;
    }

    public static String source(Object dataSource) {
        return dataSource == null ? null : ReflectionHelpers.getField(dataSource, "dataSource");
    }

    /** The views of this class under root, in the order they are drawn. */
    public static <V extends View> List<V> views(View root, Class<V> type, List<V> into) {
        if (type.isInstance(root) && root.isShown()) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }

    public static String fraction(double score) {
        return String.format(".%02d", Math.round(score * 100) % 100);
    }

    private static byte[] wav(double seconds) throws IOException {
        AudioFormat format = new AudioFormat(16000, 16, 1, true, false);
        byte[] pcm = new byte[(int) (seconds * 16000) * 2];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    private static JsonObject call(Backend backend, String method, String path, String token, byte[] body,
                                   String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
