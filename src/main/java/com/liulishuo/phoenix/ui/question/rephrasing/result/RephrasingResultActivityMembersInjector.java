/*
 * Fills the four injected fields of a RephrasingResultActivity: Gson, PracticeReportRepository,
 * RealmConfiguration and a PathResolver. Construction only keeps the providers. Each injectMembers
 * call reads every provider once, in constructor order, and writes the results straight into the
 * activity's fields.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

import com.google.gson.Gson;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RephrasingResultActivityMembersInjector implements MembersInjector<RephrasingResultActivity> {
    private final Provider<Gson> gsonProvider;

    private final Provider<PracticeReportRepository> repositoryProvider;

    private final Provider<RealmConfiguration> realmConfigurationProvider;

    private final Provider<PathResolver> audioUrlResolverProvider;

    public RephrasingResultActivityMembersInjector(Provider<Gson> gsonProvider, Provider<PracticeReportRepository> repositoryProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<PathResolver> audioUrlResolverProvider) {
        // Asserts only run with assertions enabled. Without them, a null provider is stored and
        // fails at its get() call in injectMembers.
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert realmConfigurationProvider != null;
        this.realmConfigurationProvider = realmConfigurationProvider;
        assert audioUrlResolverProvider != null;
        this.audioUrlResolverProvider = audioUrlResolverProvider;
    }

    public static MembersInjector<RephrasingResultActivity> create(Provider<Gson> gsonProvider, Provider<PracticeReportRepository> repositoryProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<PathResolver> audioUrlResolverProvider) {
        return new RephrasingResultActivityMembersInjector(gsonProvider, repositoryProvider, realmConfigurationProvider, audioUrlResolverProvider);
    }

    @Override
    public void injectMembers(RephrasingResultActivity instance) {
        // Rejects a null activity before any provider's get() runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() may return a new or a shared instance, depending on how the provider was
        // bound; this code takes whatever it returns.
        instance.gson = gsonProvider.get();
        instance.repository = repositoryProvider.get();
        instance.realmConfiguration = realmConfigurationProvider.get();
        // The PathResolver from audioUrlResolverProvider is stored as audioUrlResolver, the last
        // of the four assignments.
        instance.audioUrlResolver = audioUrlResolverProvider.get();
    }
}
