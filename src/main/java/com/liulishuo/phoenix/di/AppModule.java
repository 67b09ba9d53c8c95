package com.liulishuo.phoenix.di;

import android.content.Context;

import com.google.gson.Gson;
import com.liulishuo.phoenix.data.QuestionSchemaMigration;
import com.liulishuo.phoenix.download.AndroidPathResolver;
import com.liulishuo.phoenix.download.AudioDownloader;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;
import com.liulishuo.phoenix.lib.network.HeaderInterceptor;
import com.liulishuo.phoenix.lib.network.QueryInterceptor;
import com.liulishuo.phoenix.lib.upload.UploadManager;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide providers. Each method builds a new object; DaggerAppComponent decides which of them
 * are cached.
 */
public class AppModule {
    /**
     * The backend's base URL is a setting: this system property, else this machine, where the
     * backend stand-in listens. PhoenixApi's paths are relative, so it ends with "/".
     */
    static final String API_URL_PROPERTY = "phoenix.api.url";
    static final String DEFAULT_API_URL = "http://127.0.0.1:18089/";

    /** Schema version 2 is what QuestionSchemaMigration migrates up to. */
    private static final long SCHEMA_VERSION = 2;

    private final Context context;

    public AppModule(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The token store: the repositories set the token on it and it adds the Authorization header.
     */
    public AuthInterceptor provideLoginManager() {
        return new AuthInterceptor();
    }

    public RealmConfiguration provideRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new QuestionSchemaMigration())
                .build();
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(context);
    }

    public OkHttpClient provideOkHttpClient$app_release(DeviceInfo deviceInfo, AuthInterceptor loginManager) {
        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor.Builder()
                        .header("Device-Id", deviceInfo.getDeviceId())
                        .build())
                .addInterceptor(new QueryInterceptor.Builder()
                        .queryParam("platform", "android")
                        .build())
                .addInterceptor(loginManager)
                .build();
    }

    public Gson getGson() {
        return new Gson();
    }

    public Retrofit provideRetrofit$app_release(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Calls run on the io scheduler: several presenters only switch back to the main thread.
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public PhoenixApi provideApi(Retrofit retrofit) {
        return retrofit.create(PhoenixApi.class);
    }

    public UploadManager provideUploadManager(PhoenixApi api) {
        return new UploadManager(context, api);
    }

    public PathResolver provideCacheManager() {
        return new AndroidPathResolver(context);
    }

    public AudioDownloader provideAudioDownloader(PathResolver pathResolver) {
        return new AudioDownloader(pathResolver);
    }

    public PracticeReportRepository provideQuestionHelper(PhoenixApi api, RealmConfiguration realmConfiguration, Gson gson) {
        return new PracticeReportRepository(api, realmConfiguration, gson);
    }
}
