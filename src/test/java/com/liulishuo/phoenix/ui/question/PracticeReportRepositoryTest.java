/*
 * Submits a practice of quiz 101 on the backend through ResultFlow, then opens the listening
 * result screen for the small-dialogue quiz type. It checks that the screen shows the total score
 * and the score of the practice the backend returned.
 */
package com.liulishuo.phoenix.ui.question;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.question.audioselection.result.ListeningResultActivity;
import com.liulishuo.phoenix.ui.result.ResultFlow;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * fetchPracticeByQuizType's branch for types 1-3, where the unit's answers are the report itself
 * (types 4-11 take the second request: see the result screens' tests).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeReportRepositoryTest {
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
    public void listeningResultIsTheUnitsAnswers() throws Exception {
        // The returned JSON is the practice the backend recorded, so its score fields are exactly
        // what the screen must show.
        JsonObject practice = ResultFlow.submit(backend, 101);
        Host host = ResultFlow.open("听小对话回答问题", ListeningResultActivity.class, Collections.emptyMap()).host;
        // The total appears after a slash: a total_score of 10 must appear as "/10".
        host.waitFor("the score", () -> host.shows("/" + practice.get("total_score").getAsInt()), 5000);
        assertTrue(host.shows(practice.get("score").getAsString()));
    }
}
