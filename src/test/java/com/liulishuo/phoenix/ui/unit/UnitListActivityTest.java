/*
 * Tests the unit list of three quiz types against one local backend, always reached the same way:
 * launch, log in, tap the quiz type on Main and wait for the units. The tests tap rows and read
 * their state from the RecyclerView's view holders through item and ringShown. They also submit
 * answers over plain HTTP as a second device, so the list sees units finished elsewhere. Downloads
 * land in the app's downloadedAudio folder, which the failure test blocks by putting a file at
 * that path.
 */
package com.liulishuo.phoenix.ui.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;
import com.liulishuo.phoenix.ui.question.QuizActivity;
import com.liulishuo.phoenix.ui.question.audioselection.result.ListeningResultActivity;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the unit list, downloading a unit's audio, opening the unit. */
@RunWith(RobolectricTestRunner.class)
public class UnitListActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Speaking reports stay pending for the whole run; choice reports (types 1-3) are ready at once.
        backend = Backend.start(600);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void listsDownloadsAndOpensUnits() throws Exception {
        Host host = openUnitList("听小对话回答问题");
        // Both units are listed, each with its download size label.
        assertTrue(host.describe(), host.shows("Unit 1") && host.shows("Unit 2") && host.shows("0.0MB"));

        host.click("Unit 1");
        // The first tap downloads the unit; 进入练习 appears once the download has finished, and
        // tapping it opens the quiz.
        host.waitFor("Unit 1 downloaded", () -> host.shows("进入练习"), 10000);
        // The ring's last step: every byte of the unit's audio against the list's audio_size.
        UnitItem unit1 = item(host, 0);
        // Value and total both equal the listed audioSize, so the ring ended at its full size.
        assertEquals(unit1.audioSize, unit1.progress.value);
        assertEquals(unit1.audioSize, unit1.progress.total);
        // Unit 1's audio arrives as four files in the folder.
        assertEquals(4, new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloadedAudio").list().length);

        host.click("进入练习");
        host.waitForActivity(QuizActivity.class, 10000);
        // Meanwhile Unit 2 is answered on another device; its report (choices) is ready at once.
        submit(102, "{\"duration\":30,\"answers\":[{\"question_id\":1004,\"chosen_option_id\":11},"
                + "{\"question_id\":1005,\"chosen_option_id\":15},{\"question_id\":1006,\"chosen_option_id\":16}]}");
        host.back();
        // Coming back reloads the list, and Unit 2 now shows that its audio must be downloaded.
        host.waitFor("list reloaded", () -> host.shows("需下载音频 0.0MB"), 10000);

        // A finished unit whose audio is not here downloads first, then opens its result.
        host.click("Unit 2");
        // The download is done once no row shows a ring and the label is gone.
        host.waitFor("Unit 2 downloaded", () -> !ringShown(host) && !host.shows("需下载音频 0.0MB"), 10000);
        // The audio is present and the choice report is ready, so the second tap opens the
        // listening result.
        host.click("Unit 2");
        host.waitForActivity(ListeningResultActivity.class, 10000);
    }

    @Test
    public void finishedUnitWithoutReportOpensWaitingScreen() throws Exception {
        // A recording answer, whose speaking report the backend keeps pending, so the list shows
        // 报告生成中.
        submit(107, "{\"duration\":60,\"answers\":[{\"question_id\":1021,"
                + "\"audio_url\":\"http://127.0.0.1/files/production-uid10001_qid1021_1.wav\"}]}");
        Host host = openUnitList("短文朗读");
        assertTrue(host.describe(), host.shows("报告生成中"));
        host.click("Unit 1");
        host.waitFor("Unit 1 downloaded", () -> item(host, 0).downloaded, 10000);
        host.click("Unit 1");
        // A finished unit whose report is not ready opens the waiting screen instead of a result.
        host.waitForActivity(WaitingReportActivity.class, 10000);
    }

    @Test
    public void failedDownloadShowsItsStateAndCanBeTappedAgain() throws Exception {
        Host host = openUnitList("听长对话回答问题");
        // No room for the audio: a file stands where its folder goes.
        File blocked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloadedAudio");
        assertTrue(blocked.createNewFile());
        host.click("Unit 1");
        // After the failure the row stays selected, with its ring hidden.
        host.waitFor("download failed", () -> item(host, 0).selected && !ringShown(host), 10000);
        assertTrue(host.describe(), host.shows("0.0MB") && !host.shows("进入练习"));

        // Removing the file lets the retry create the folder and succeed.
        assertTrue(blocked.delete());
        host.click("Unit 1");
        host.waitFor("Unit 1 downloaded", () -> host.shows("进入练习"), 10000);
    }

    private static UnitItem item(Host host, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line would then throw; the callers only ask for row 0.
        return ((UnitListAdapter.UnitViewHolder) list(host).findViewHolderForAdapterPosition(position)).unit;
    }

    private static RecyclerView list(Host host) {
        return (RecyclerView) host.find("unit_list_rv");
    }

    private static boolean ringShown(Host host) {
        RecyclerView list = list(host);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Any row whose download_progress is visible counts as a download in progress.
            if (list.getChildAt(i).findViewById(R.id.download_progress).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static Host openUnitList(String quizType) {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10001", "123456");
        host.waitForActivity(MainActivity.class, 10000);
        // Main shows the quiz types only after loading, so the label is waited for before the tap.
        host.waitFor(quizType, () -> host.shows(quizType), 10000);
        host.click(quizType);
        host.waitForActivity(UnitListActivity.class, 10000);
        // Seeing Unit 2 means the list has loaded beyond its first row.
        host.waitFor("units", () -> host.shows("Unit 2"), 10000);
        return host;
    }

    /** Submits answers to a unit as another device of the same user would. */
    private static void submit(int unitId, String answers) throws IOException {
        // Logs in as the same user with a different device_id, which gives a separate session.
        String session = post("sessions", null, "application/x-www-form-urlencoded",
                "user=10001&password=123456&device_id=other");
        // The regex lacks DOTALL, so the token is only found if the JSON body is on one line.
        String token = session.replaceAll(".*\"token\": *\"([^\"]+)\".*", "$1");
        post("practices/units/" + unitId + "/answers", token, "application/json", answers);
    }

    private static String post(String path, String token, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, using the path as the message.
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would throw.
            return s.useDelimiter("\\A").next();
        }
    }
}
