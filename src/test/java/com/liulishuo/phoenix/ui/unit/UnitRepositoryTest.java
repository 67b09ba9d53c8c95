/*
 * Tests UnitRepository on Robolectric's Realm with PhoenixApi replaced by a dynamic proxy. Every
 * API method returns Observable.just of one canned reply, so each repository instance gives the
 * same bean to any call. Units are written through fetchUnits and fetchUnitProgress and read back
 * from Realm, and a ProgressSource lambda fakes the audio downloads.
 */
package com.liulishuo.phoenix.ui.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.liulishuo.phoenix.backend.UnitBean;
import com.liulishuo.phoenix.backend.unitlist.UnitListBean;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.di.AppModule;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.AndroidPathResolver;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.lib.progress.ProgressSource;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.Realm;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unit list and a unit's download, as the repository stores them in Realm. */
@RunWith(RobolectricTestRunner.class)
public class UnitRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    private UnitRepository repository(Object reply, ProgressSource audio) {
        PhoenixApi api = (PhoenixApi) Proxy.newProxyInstance(PhoenixApi.class.getClassLoader(),
                new Class<?>[] {PhoenixApi.class}, (proxy, method, args) -> Observable.just(reply));
        return new UnitRepository(api, new AppModule(app).provideRealmConfiguration(),
                new AndroidPathResolver(app), audio, gson);
    }

    private List<Unit> fetchUnits(String json) {
        // The proxy ignores the 1 passed here, and blockingFirst takes the first list emitted.
        return repository(gson.fromJson(json, UnitListBean.class), null).fetchUnits(1).blockingFirst();
    }

    @Test
    public void unitListUpsertsUnitsWithFinishedAndReportReadyFromTheirTimes() {
        // Unit 1 has no times; unit 2's report comes after its finish; unit 4 finished at 02:00Z,
        // written as +08:00; unit 5 is finished with no report.
        List<Unit> units = fetchUnits("{units:[{id:1,name:'U1',audio_size:300},"
                + "{id:2,name:'U2',finished_at:'2017-05-01T10:00:00Z',report_ready_at:'2017-05-01T10:05:00Z'},"
                + "{id:4,name:'U4',finished_at:'2017-05-01T10:00:00+08:00',report_ready_at:'2017-05-01T02:00:00Z'},"
                + "{id:5,name:'U5',finished_at:'2017-05-01T10:00:00Z'}]}");
        assertFalse(units.get(0).isFinished() || units.get(0).isReportReady());
        assertTrue(units.get(1).isFinished() && units.get(1).isReportReady());
        // the same instant in another zone: the report of that submission is ready
        assertTrue(units.get(2).isReportReady());
        assertTrue(units.get(3).isFinished() && !units.get(3).isReportReady());

        // unit 2 done again, its new report not ready yet: the same row is updated
        units = fetchUnits("{units:[{id:2,name:'U2b',finished_at:'2017-05-02T10:00:00Z',"
                + "report_ready_at:'2017-05-01T10:05:00Z'}]}");
        // The returned units are unmanaged objects, not live Realm rows.
        assertFalse(units.get(0).isManaged());
        Realm realm = Realm.getInstance(new AppModule(app).provideRealmConfiguration());
        List<Unit> stored = realm.where(Unit.class).findAll();
        // Rows are upserted by id: four units are stored, not five, and unit 2's row is renamed in
        // place.
        assertEquals(4, stored.size());
        assertEquals("U2b", stored.get(1).getName());
        assertTrue(stored.get(1).isFinished());
        // The new finish time is later than the old report time, so that report no longer counts
        // as ready.
        assertFalse(stored.get(1).isReportReady());
        realm.close();
    }

    @Test
    public void unitDetailIsStoredAndItsAudioProgressRunsAgainstTheUnitsAudioSize() throws Exception {
        // Unit 3 is stored with audio_size 300 first; the detail bean carries no size, and the
        // progress total below comes from this stored value.
        fetchUnits("{units:[{id:3,name:'U3',audio_size:300}]}");
        UnitBean bean = gson.fromJson("{id:3,title:'T',quiz_type:2,description:{text:'d',audio:'http://h/d.mp3'},"
                + "question_groups:[{audio:'http://h/g.mp3?v=1',questions:[{id:31,audio:'http://h/q.mp3',"
                + "options:[{id:7,text:'yes'},{id:8,text:'no'}]}]}]}", UnitBean.class);
        // every file downloads 100 bytes
        UnitRepository repository = repository(bean,
                task -> Flowable.just(new ProgressItem(task.url, 100, 100)));

        List<String> progress = repository.fetchUnitProgress(3)
                .map(item -> item.value + "/" + item.total).toList().blockingGet();
        // Progress accumulates across the files: 100, 200 and 300 against the stored total of 300.
        assertEquals(Arrays.asList("100/300", "200/300", "300/300"), progress);

        // the downloaded flag and local paths are written by an async transaction
        Unit unit = repository.loadUnitFromDb(3).blockingFirst();
        // Polls up to 100 times, 20 ms apart (about two seconds), rereading the unit until the
        // flag is set.
        for (int i = 0; i < 100 && !unit.isDownloaded(); i++) {
            Thread.sleep(20);
            unit = repository.loadUnitFromDb(3).blockingFirst();
        }
        assertTrue(unit.isDownloaded());
        assertEquals("T", unit.getTitle());
        assertEquals(2, unit.getQuizType());
        assertEquals(300, unit.getAudioSize());
        assertEquals("/downloadedAudio/http___h_d_mp3", unit.getInstruction().getAudioLocalPath());
        QuestionGroup group = unit.getQuestionGroups().get(0);
        assertEquals("/downloadedAudio/http___h_g_mp3", group.getAudioLocalPath());
        Question question = group.getQuestions().get(0);
        assertEquals("/downloadedAudio/http___h_q_mp3", question.getAudioLocalPath());
        // Option order is kept, so the second option has id 8.
        assertEquals(8, question.getOptions().get(1).id);
    }
}
