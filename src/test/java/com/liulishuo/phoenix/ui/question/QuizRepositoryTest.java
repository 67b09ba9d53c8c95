/*
 * Builds a QuizRepository over a PhoenixApi made with java.lang.reflect.Proxy, which records the
 * second argument of each call in sent and answers with one fixed reply. The tests then read back
 * what the repository stored in the app's Realm; storeUnit writes Unit 7 before each test. One
 * test submits choice answers and checks that the reply is kept as the unit's ready report. The
 * other saves uploaded recordings twice, submits them through loadSpeakingPractice, and checks the
 * request body, the stored practice and that no pending answers remain.
 */
package com.liulishuo.phoenix.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.liulishuo.phoenix.backend.AnswersBean;
import com.liulishuo.phoenix.backend.QuestionAnswerBean;
import com.liulishuo.phoenix.backend.SpeakingPracticeBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Practice;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.di.AppModule;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.AndroidPathResolver;
import com.liulishuo.phoenix.lib.upload.UploadManager;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a finished quiz leaves in Realm, as the repository's transactions store it. */
@RunWith(RobolectricTestRunner.class)
public class QuizRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RealmConfiguration config = new AppModule(app).provideRealmConfiguration();
    /**
     * Holds the second argument of each API call, which the speaking test reads as the request
     * body.
     */
    private final List<Object> sent = new ArrayList<>();

    private QuizRepository repository(Object reply) {
        PhoenixApi api = (PhoenixApi) Proxy.newProxyInstance(PhoenixApi.class.getClassLoader(),
                new Class<?>[] {PhoenixApi.class}, (proxy, method, args) -> {
                    sent.add(args[1]);
                    return Observable.just(reply);
                });
        return new QuizRepository(api, config, new UploadManager(app, api), new AndroidPathResolver(app), new Gson());
    }

    @Before
    public void storeUnit() {
        Realm realm = Realm.getInstance(config);
        // copyToRealmOrUpdate writes Unit 7 whether or not a row with that id already exists.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(new Unit(7)));
        realm.close();
    }

    @Test
    public void choiceResultIsKeptAsTheUnitsReadyReport() {
        PracticeBean<?> result = new PracticeBean<>();
        result.practiceId = 40;
        result.score = 2;
        QuizRepository repository = repository(result);

        // 95 is the duration sent along with the answers; an empty answer list is enough for the
        // reply to be stored.
        repository.submitAnswers(7, 95, Collections.<QuestionAnswerBean>emptyList()).blockingFirst();
        Unit unit = repository.getUnit(7).blockingFirst();
        assertTrue(unit.isReportReady() && unit.isFinished());
        assertEquals(40, unit.getRecentPractice().getPracticeId());
        // The reply is kept as JSON text on the recent practice, and parsing it back gives the
        // score 2 set above.
        assertEquals(2.0, new Gson().fromJson(unit.getRecentPractice().getResultJson(), PracticeBean.class).score, 0);
    }

    @Test
    public void uploadedRecordingsAreSubmittedByUrlOnceAndTheUnitFinished() {
        SpeakingPracticeBean result = new SpeakingPracticeBean();
        result.setPracticeId(41);
        QuizRepository repository = repository(result);
        List<QuestionAnswerBean> answers = new ArrayList<>();
        for (int id : new int[] {71, 72}) {
            QuestionAnswerBean answer = new QuestionAnswerBean();
            answer.questionId = id;
            answer.audioLocalPath = new File(app.getFilesDir(), "answers/" + id + ".wav").getPath();
            answers.add(answer);
        }
        // a retried upload replaces the unsent answers of the first try
        QuizRepository.saveUploadedAnswers(repository, 7, answers.subList(0, 1), Arrays.asList("old.wav"));
        QuizRepository.saveUploadedAnswers(repository, 7, answers, Arrays.asList("a.wav", "b.wav"));

        // Submits the pending answers with duration 95 and stores the reply's practice id 41 on
        // the unit.
        repository.loadSpeakingPractice(7, 95).blockingFirst();
        // The body holds two answers, not three, because the second save replaced the answer from
        // the first try.
        AnswersBean submitted = (AnswersBean) sent.get(0);
        assertEquals(95, submitted.duration);
        assertEquals(2, submitted.answers.size());
        assertEquals(72, submitted.answers.get(1).questionId);
        // Answer 72's uploaded name b.wav is sent as a full URL, and a recording answer carries no
        // chosen option.
        assertEquals("https://audio-cdn.example/production-b.wav", submitted.answers.get(1).audioUrl);
        assertNull(submitted.answers.get(1).chosenOptionId);

        Unit unit = repository.getUnit(7).blockingFirst();
        Practice practice = unit.getRecentPractice();
        assertTrue(unit.isFinished() && practice.isAnswersSent());
        assertEquals(41, practice.getPracticeId());
        // The local path is stored relative to the app's files directory: the file at
        // answers/72.wav under it is stored as /answers/72.wav.
        assertEquals("/answers/72.wav", practice.getAnswers().get(1).getAnswerLocalPath());
        // nothing is left to submit
        assertEquals(0, QuizRepository.loadPendingAnswers(repository, 7, 0).answers.size());
    }
}
