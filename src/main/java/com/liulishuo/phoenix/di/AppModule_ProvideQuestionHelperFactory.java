/*
 * Connects the API, Realm configuration and Gson providers to AppModule's repository builder, so
 * PracticeReportRepository gets the backend client, the versioned and migrating Realm setup and a
 * JSON converter. Nothing is resolved until get() runs.
 */
package com.liulishuo.phoenix.di;

import com.google.gson.Gson;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import io.realm.RealmConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideQuestionHelper(). Each get() asks the module for a new
 * instance, from what the providers return at that call.
 */
public final class AppModule_ProvideQuestionHelperFactory implements Factory<PracticeReportRepository> {
  private final AppModule module;

  private final Provider<PhoenixApi> apiProvider;

  /**
   * Supplies the configuration that sets schema version 2 and attaches QuestionSchemaMigration.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideQuestionHelperFactory(AppModule module,
      Provider<PhoenixApi> apiProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Gson> gsonProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PracticeReportRepository get() {
    // The providers are read in parameter order (api, Realm configuration, Gson) on every call, so
    // unless they are cached, each repository gets its own API and Gson objects, and a null result
    // from the module raises a NullPointerException.
    return Preconditions.checkNotNull(module.provideQuestionHelper(apiProvider.get(), realmConfigurationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PracticeReportRepository> create(AppModule module, Provider<PhoenixApi> apiProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideQuestionHelperFactory(module, apiProvider, realmConfigurationProvider, gsonProvider);
  }
}
