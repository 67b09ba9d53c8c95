package com.liulishuo.phoenix;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.di.AppComponent;
import com.liulishuo.phoenix.di.AppModule;
import com.liulishuo.phoenix.di.DaggerAppComponent;
import com.liulishuo.phoenix.lib.ReleaseLogTree;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import timber.log.Timber;

/**
 * The Application. It builds the app component that every screen reaches through
 * getAppComponent(...), and brings back the stored user's token.
 */
public class PhoenixApp extends Application {
    AuthInterceptor loginManager;
    RealmConfiguration realmConfiguration;

    private AppComponent appComponent;

    public static AppComponent getAppComponent(Context context) {
        return ((PhoenixApp) context.getApplicationContext()).appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm and the downloader are set up before the component, whose providers use them.
        Realm.init(this);
        FileDownloader.setup(this);
        // A release build keeps only warnings and errors, for the crash log.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new ReleaseLogTree());
        }

        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
        restoreToken();
    }

    /**
     * A stored user stays logged in across starts, so its token goes back into the token store
     * before the first request.
     */
    private void restoreToken() {
        Realm realm = Realm.getInstance(realmConfiguration);
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            loginManager.setToken(user.getToken());
        }
        realm.close();
    }
}
