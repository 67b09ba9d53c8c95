/*
 * Dagger members injector for ListeningResultActivity: the constructor only stores four providers,
 * and each injectMembers call asks every provider once and writes the results straight into the
 * activity's realmConfiguration, gson, pathResolver and practiceService fields. Nothing is built
 * until injection, so one injector can fill any number of activities.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import com.google.gson.Gson;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * The fields are written directly, so the activity's four targets must be visible from this
 * package and not private.
 */
public final class ListeningResultActivityMembersInjector implements MembersInjector<ListeningResultActivity> {
    /**
     * Every provider is held for the injector's lifetime and read only inside injectMembers.
     */
    private final Provider<RealmConfiguration> realmConfigProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<PathResolver> pathResolverProvider;
    private final Provider<PracticeReportRepository> practiceServiceProvider;

    public ListeningResultActivityMembersInjector(
            Provider<RealmConfiguration> realmConfigProvider,
            Provider<Gson> gsonProvider,
            Provider<PathResolver> pathResolverProvider,
            Provider<PracticeReportRepository> practiceServiceProvider) {
        // Assertions run only when enabled. Otherwise a null provider fails only when
        // injectMembers calls it.
        assert realmConfigProvider != null;
        this.realmConfigProvider = realmConfigProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert pathResolverProvider != null;
        this.pathResolverProvider = pathResolverProvider;
        assert practiceServiceProvider != null;
        this.practiceServiceProvider = practiceServiceProvider;
    }

    /**
     * create adds nothing to the constructor; both take the providers in the same order, realm
     * configuration first.
     */
    public static MembersInjector<ListeningResultActivity> create(
            Provider<RealmConfiguration> realmConfigProvider,
            Provider<Gson> gsonProvider,
            Provider<PathResolver> pathResolverProvider,
            Provider<PracticeReportRepository> practiceServiceProvider) {
        return new ListeningResultActivityMembersInjector(
                realmConfigProvider, gsonProvider, pathResolverProvider, practiceServiceProvider);
    }

    /**
     * Fields are written in constructor order, realm configuration first and practice repository
     * last; if a provider throws, the fields after it stay as they were.
     */
    @Override
    public void injectMembers(ListeningResultActivity instance) {
        // The explicit check gives a clear message instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so each provider decides whether instances are shared.
        instance.realmConfiguration = realmConfigProvider.get();
        instance.gson = gsonProvider.get();
        instance.pathResolver = pathResolverProvider.get();
        instance.practiceService = practiceServiceProvider.get();
    }
}
