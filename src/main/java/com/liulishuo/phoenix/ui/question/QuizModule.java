/*
 * Supplies the quiz screen's objects: a repository from the API, Realm configuration, upload
 * manager, path resolver and Gson; a UnitItemBuilder from the path resolver and Gson; and a
 * presenter built from those two. Every method constructs a new instance on each call.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.Gson;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.upload.UploadManager;
import com.liulishuo.phoenix.ui.question.engine.UnitItemBuilder;

import io.realm.RealmConfiguration;

public class QuizModule {
    private final Unit unit;

    public QuizModule(Unit unit) {
        this.unit = unit;
    }

    public QuizRepository provideRepository(
            PhoenixApi api, RealmConfiguration realmConfiguration,
            UploadManager uploadManager,
            PathResolver pathResolver,
            Gson gson) {
        return new QuizRepository(api, realmConfiguration, uploadManager, pathResolver, gson);
    }

    public UnitItemBuilder provideEngine(PathResolver pathResolver, Gson gson) {
        return new UnitItemBuilder(pathResolver, gson);
    }

    public UnitPracticePresenter providePresenter(
            QuizRepository repository, UnitItemBuilder builder) {
        return new UnitPracticePresenter(repository, builder);
    }
}
