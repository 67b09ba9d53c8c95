package com.liulishuo.phoenix.ui.question;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.liulishuo.phoenix.backend.QuestionAnswerBean;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeView;
import com.liulishuo.phoenix.ui.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * A user taking Unit 1 of a recorded question type (4-11) from the start, and what the device
 * sees of it: the audio the app plays, in order, and the recordings it leaves.
 */
public final class RecordedQuiz {
    public static final String RECORDING = "正在录音，点击结束";
    public static final String WAITING = "请稍候，即将开始录音";

    public final Host host = new Host();
    /** Every audio the app plays, in order: the unit's by their tone (tone03), raw ones by name. */
    public final List<String> played = new CopyOnWriteArrayList<>();
    private QuizActivity quiz;

    public RecordedQuiz() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // a raw resource comes as its URI, a unit's audio as a path or URL naming its tone
            String name = ReflectionHelpers.getField(source, "dataSource");
            played.add(name.startsWith("android.resource:")
                    ? res.getResourceEntryName(Integer.parseInt(name.substring(name.lastIndexOf('/') + 1)))
                    : name.replaceAll(".*((tone|silence)\\d+).*", "$1"));
            return new ShadowMediaPlayer.MediaInfo(Host.AUDIO_MS, 0);
        });
    }

    public RecordedQuiz open(String type, String startButton) {
        return open(type, "Unit 1", startButton);
    }

    /** Logs in, taps the type, downloads the unit, opens it and taps the header's start button. */
    public RecordedQuiz open(String type, String unit, String startButton) {
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10001", "123456");
        host.waitFor("quiz types", () -> host.shows("短文朗读"), 10000);
        for (int i = 0; i < 3 && !host.shows(type); i++) {
            host.scroll("quiz_type_rv");
        }
        host.click(type);
        host.waitFor("units", () -> host.shows(unit), 10000);
        host.click(unit);
        host.waitFor("download", () -> host.shows("进入练习"), 10000);
        host.click("进入练习");
        host.waitForActivity(QuizActivity.class, 10000);
        quiz = (QuizActivity) host.top();
        host.waitFor("header", () -> host.shows(startButton), 10000);
        host.click(startButton);
        return this;
    }

    /** Waits for the next recording, lets it run for about ms, then taps the microphone. */
    public void answerFor(long ms, long timeoutMs) {
        host.waitFor("recording", () -> host.shows(RECORDING), timeoutMs);
        host.waitMs(ms);
        // the microphone's tone: an RMS of 5657, where 4000 shows as 100
        assertEquals(141, volume(), 2);
        host.click("mic_button");
    }

    /** The level the volume ring around the microphone shows. */
    public int volume() {
        return ((VolumeView) ((ViewGroup) host.find("mic_button").getParent()).getChildAt(1)).getVolume();
    }

    /** The distinct texts starting with prefix that show, in order, until the text until shows. */
    public List<String> shownUntil(String prefix, String until, long timeoutMs) {
        List<String> seen = new ArrayList<>();
        host.waitFor(until, () -> {
            for (String text : host.texts()) {
                if (text.startsWith(prefix) && !seen.contains(text)) {
                    seen.add(text);
                }
            }
            return host.shows(until);
        }, timeoutMs);
        return seen;
    }

    /** The answers the quiz handed to its presenter once its last item was done. */
    public List<QuestionAnswerBean> answers(long timeoutMs) {
        List<QuestionAnswerBean> answers = ReflectionHelpers.getField(quiz.presenter, "answers");
        host.waitFor("answers", () -> !answers.isEmpty(), timeoutMs);
        return answers;
    }

    /** Checks one answer: its question, and a recording of the microphone's tone; returns its seconds. */
    public static double recorded(QuestionAnswerBean answer, int questionId) throws IOException {
        assertEquals(questionId, answer.questionId);
        File file = new File(answer.audioLocalPath);
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "record"), file.getParentFile());
        byte[] bytes = Files.readAllBytes(file.toPath());
        int data = bytes.length - 44;
        // 16 kHz, mono, 16-bit PCM; the sizes count the bytes that follow.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put(ascii("RIFF")).putInt(data + 36).put(ascii("WAVEfmt ")).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                .putShort((short) 2).putShort((short) 16).put(ascii("data")).putInt(data);
        assertArrayEquals(header.array(), Arrays.copyOf(bytes, 44));
        // Samples in the right byte order make the smooth 440 Hz tone the microphone heard.
        short[] samples = new short[data / 2];
        ByteBuffer.wrap(bytes, 44, data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        int peak = 0;
        for (int i = 1; i < samples.length; i++) {
            peak = Math.max(peak, Math.abs(samples[i]));
            assertTrue("sample " + i, Math.abs(samples[i] - samples[i - 1]) < 1500);
        }
        assertTrue("peak " + peak, peak > 7000);
        return data / 32000.0;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
