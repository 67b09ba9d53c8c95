/*
 * Drives a recorded article-reading unit through RecordedQuiz against a local Backend and checks
 * what follows the recording: the upload's progress dialog, the bytes the backend keeps, the
 * single answers POST and the report polling. Each test gets its own Backend from startBackend and
 * stopBackend, and count checks requests by scanning the lines of backend.output(). The failure
 * test points the qiniu.upload.url system property at a port with no listener, so the upload token
 * is still requested but the upload fails. It restores the property in a finally block so later
 * tests see the value it started with.
 */
package com.liulishuo.phoenix.ui.question;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResultActivity;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportActivity;
import com.liulishuo.phoenix.ui.unit.UnitListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 17 and 18: the recording uploaded with progress, the answers submitted, the report awaited. */
@RunWith(RobolectricTestRunner.class)
public class UploadSubmitTest {
    /**
     * Matches the token request logged for this unit's recording; group 1 captures the object key,
     * whose trailing digits differ per recording, so the key is read from the log.
     */
    private static final Pattern TOKEN_REQUEST =
            Pattern.compile("GET /qiniu/phoenix-audio/(production-uid107_qid1021_\\d+\\.wav)/upload_token");
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A report delay longer than the waiting screen's 5 s between polls, so that it polls
        // more than once; each test starts from the data file.
        backend = Backend.start(6);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Grants RECORD_AUDIO before the unit opens so the recording can run, then records for about
     * one second and taps the microphone; both tests wait for the upload from there.
     */
    private static RecordedQuiz recordArticle() {
        RecordedQuiz quiz = new RecordedQuiz();
        quiz.host.grant("android.permission.RECORD_AUDIO");
        quiz.open("短文朗读", "开始练习");
        quiz.answerFor(1000, 15000);
        return quiz;
    }

    /**
     * Counts backend log lines that contain request anywhere, so a prefix such as "GET
     * /practices/answers/" counts every poll whatever the answer id; it returns zero when nothing
     * matches.
     */
    private int count(String request) {
        int n = 0;
        for (String line : backend.output()) {
            if (line.contains(request)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void recordingIsUploadedSubmittedAndItsReportAwaited() throws Exception {
        RecordedQuiz quiz = recordArticle();
        // answers waits until the presenter's list is non-empty, so the path is read only after
        // the quiz handed its answers over.
        File recording = new File(quiz.answers(5000).get(0).audioLocalPath);
        quiz.host.waitForActivity(WaitingReportActivity.class, 15000);

        // The progress dialog counted every byte of the recording.
        ProgressDialog progress = null;
        // If more than one ProgressDialog was shown, the last one is the one checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                progress = (ProgressDialog) dialog;
            }
        }
        // A max equal to the file length means progress is counted in bytes, and a progress equal
        // to the max means every byte was reported.
        assertEquals(recording.length(), progress.getMax());
        assertEquals(progress.getMax(), progress.getProgress());
        // The stand-in holds the very file, under the key its token was asked for.
        String key = null;
        // Every log line is scanned; if several token requests match, the key from the last one is
        // kept.
        for (String line : backend.output()) {
            Matcher m = TOKEN_REQUEST.matcher(line);
            if (m.find()) {
                key = m.group(1);
            }
        }
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Reads the stored object back over HTTP under backend.url plus "files/" plus the key,
        // copying 8 KiB chunks until read stops returning a positive count.
        try (InputStream in = new URL(backend.url + "files/" + key).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                stored.write(buffer, 0, n);
            }
        }
        assertArrayEquals(Files.readAllBytes(recording.toPath()), stored.toByteArray());
        // Exactly one answers POST, so the answers were submitted once.
        assertEquals(1, count("POST /practices/units/107/answers"));

        quiz.host.waitForActivity(ArticleReadingResultActivity.class, 20000);
        // At least two polls, which follows from the 6 s report delay in startBackend set against
        // the waiting screen's 5 s interval.
        assertTrue(count("GET /practices/answers/") >= 2);
    }

    @Test
    public void failedUploadOffersRetryAndCancel() {
        // Saved so the finally block can put it back.
        String uploadUrl = System.getProperty("qiniu.upload.url");
        // The upload service is down: nothing listens on port 9 here.
        System.setProperty("qiniu.upload.url", "http://127.0.0.1:9/upload");
        try {
            RecordedQuiz quiz = recordArticle();
            quiz.host.waitFor("retry dialog", () -> quiz.host.shows("重试"), 15000);
            quiz.host.click("重试");
            // Two token requests show that the retry really asked again, and the dialog showing
            // again shows that it failed again.
            quiz.host.waitFor("a second failure", () -> count("/upload_token") == 2 && quiz.host.shows("重试"), 15000);
            quiz.host.click("Cancel");
            quiz.host.waitForActivity(UnitListActivity.class, 5000);
            // Cancelling returns to the unit list and submits nothing.
            assertEquals(0, count("POST /practices/units/107/answers"));

            // Once the upload service is back, a retry gets through to the waiting screen.
            quiz.host.click("进入练习");
            quiz.host.waitFor("header", () -> quiz.host.shows("开始练习"), 10000);
            quiz.host.click("开始练习");
            quiz.answerFor(1000, 15000);
            quiz.host.waitFor("retry dialog", () -> quiz.host.shows("重试"), 15000);
            // Restoring the URL between the second failure and the tap makes this retry the one
            // that succeeds.
            System.setProperty("qiniu.upload.url", uploadUrl);
            quiz.host.click("重试");
            quiz.host.waitForActivity(WaitingReportActivity.class, 15000);
            // count reads the whole log since startBackend, so a count of one also proves that the
            // cancelled attempt submitted nothing.
            assertEquals(1, count("POST /practices/units/107/answers"));
        } finally {
            System.setProperty("qiniu.upload.url", uploadUrl);
        }
    }
}
