package com.liulishuo.phoenix.ui.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.liulishuo.phoenix.backend.UnitBean;
import com.liulishuo.phoenix.backend.unitlist.UnitListBean;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.di.AppModule;
import com.liulishuo.phoenix.lib.progress.ProgressItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the unit list rests on: a unit's state from the list, download progress. */
@RunWith(RobolectricTestRunner.class)
public class UnitRepositoryTest {

    @Test
    public void stateComesFromFinishedAtAndReportReadyAt() {
        UnitRepository repository = new UnitRepository(null, null, null, null, null);
        Unit unit = new Unit(1);
        repository.updateUnit(unit, item(null, null));
        assertFalse(unit.isFinished() || unit.isReportReady());
        repository.updateUnit(unit, item("2017-05-01T10:00:00+08:00", null));
        assertTrue(unit.isFinished() && !unit.isReportReady());
        // The same instant in another zone: the report of that submission is ready.
        repository.updateUnit(unit, item("2017-05-01T10:00:00+08:00", "2017-05-01T02:00:00Z"));
        assertTrue(unit.isReportReady());
        // Answered again after the last report: waiting for the new one.
        repository.updateUnit(unit, item("2017-05-02T10:00:00+08:00", "2017-05-01T10:05:00+08:00"));
        assertTrue(unit.isFinished() && !unit.isReportReady());
    }

    private static UnitListBean.UnitListItemBean item(String finishedAt, String reportReadyAt) {
        UnitListBean.UnitListItemBean bean = new UnitListBean.UnitListItemBean();
        bean.finishedAt = finishedAt;
        bean.reportReadyAt = reportReadyAt;
        return bean;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void progressSumsEveryAudioFileAgainstAudioSize() throws Exception {
        RealmConfiguration config = new AppModule(RuntimeEnvironment.getApplication()).provideRealmConfiguration();
        Realm realm = Realm.getInstance(config);
        final Unit stored = new Unit(12);
        stored.setAudioSize(80);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(stored));
        realm.close();
        UnitBean bean = new Gson().fromJson("{\"id\":12,\"description\":{\"audio\":\"a\"},"
                + "\"question_groups\":[{\"audio\":\"bb\",\"questions\":[{\"audio\":\"ccccc\"}]}]}", UnitBean.class);
        // Each file reports half of its bytes, then all of them (10 bytes per letter of its URL).
        List<String> fetched = new ArrayList<>();
        UnitRepository repository = new UnitRepository(null, config, null, task -> {
            fetched.add(task.url);
            long size = 10 * task.url.length();
            return Flowable.just(new ProgressItem(task.url, size / 2, size), new ProgressItem(task.url, size, size));
        }, null);

        List<ProgressItem> progress = ((Flowable<ProgressItem>) UnitAudioFunction.create(repository).apply(bean))
                .test().values();

        assertEquals("[a, bb, ccccc]", fetched.toString());
        long[] values = new long[progress.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = progress.get(i).value;
            assertEquals(80, progress.get(i).total);
        }
        assertEquals("[5, 10, 20, 30, 55, 80]", Arrays.toString(values));
    }
}
