package com.liulishuo.phoenix.ui.question.speaking.result;

import com.google.gson.Gson;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ArticleReadingResultActivityMembersInjector
        implements MembersInjector<ArticleReadingResultActivity> {
  private final Provider<PhoenixApi> appComponentProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<PathResolver> audioPathResolverProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PracticeReportRepository> repositoryProvider;

  public ArticleReadingResultActivityMembersInjector(Provider<PhoenixApi> appComponentProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PathResolver> audioPathResolverProvider, Provider<Gson> gsonProvider,
      Provider<PracticeReportRepository> repositoryProvider) {
    // These assertions check only when assertions are enabled at runtime; otherwise a null
    // provider fails only when injection calls it.
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert audioPathResolverProvider != null;
    this.audioPathResolverProvider = audioPathResolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ArticleReadingResultActivity> create(
      Provider<PhoenixApi> appComponentProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PathResolver> audioPathResolverProvider, Provider<Gson> gsonProvider,
      Provider<PracticeReportRepository> repositoryProvider) {
    return new ArticleReadingResultActivityMembersInjector(appComponentProvider,
        realmConfigurationProvider,
        audioPathResolverProvider,
        gsonProvider,
        repositoryProvider);
  }

  /**
   * Delegates to injectActivity, so both entry points behave the same.
   */
  @Override
  public void injectMembers(ArticleReadingResultActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ArticleReadingResultActivity activity) {
    // A null activity throws before any provider is called.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider and field names differ: appComponentProvider feeds api and
    // audioPathResolverProvider feeds pathResolver. Keep each pair aligned when reordering
    // constructor parameters.
    activity.api = appComponentProvider.get();
    activity.realmConfiguration = realmConfigurationProvider.get();
    activity.pathResolver = audioPathResolverProvider.get();
    activity.gson = gsonProvider.get();
    activity.repository = repositoryProvider.get();
  }
}
