/*
 * Supplies the unit screen's repository and presenter. UnitRepository_Factory and
 * UnitPresenter_Factory call these methods.
 */
package com.liulishuo.phoenix.ui.unit;

import com.google.gson.Gson;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.AudioDownloader;
import com.liulishuo.phoenix.download.PathResolver;

import io.realm.RealmConfiguration;

public class UnitModule {

    /**
     * The AudioDownloader is passed where UnitRepository expects a ProgressSource, so it must be
     * of that type.
     */
    UnitRepository provideUnitRepository(PhoenixApi service, RealmConfiguration realmConfiguration, PathResolver fileCache, AudioDownloader audioLoader, Gson gson) {
        return new UnitRepository(service, realmConfiguration, fileCache, audioLoader, gson);
    }

    UnitPresenter provideUnitPresenter(UnitRepository repository) {
        return new UnitPresenter(repository);
    }
}
