/*
 * Dagger factory for QuizRepository: each get pulls the API, Realm configuration, upload manager,
 * path resolver and Gson from their providers, in that order, and passes them to
 * QuizModule.provideRepository. A new repository comes back on each call, since the module
 * constructs one every time. The factory holds only the module and the five providers; it keeps no
 * repository between calls.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.Gson;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.upload.UploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class QuizRepositoryFactory implements Factory<QuizRepository> {
  private final QuizModule module;
  private final Provider<PhoenixApi> apiProvider;
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<UploadManager> uploadManagerProvider;
  private final Provider<PathResolver> pathResolverProvider;
  private final Provider<Gson> gsonProvider;

  public QuizRepositoryFactory(
      QuizModule module, Provider<PhoenixApi> apiProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<PathResolver> pathResolverProvider,
      Provider<Gson> gsonProvider) {
    // Checked only when assertions are enabled; with them off, a null provider first shows up at
    // the first get.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert pathResolverProvider != null;
    this.pathResolverProvider = pathResolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public QuizRepository get() {
    return provideRepository();
  }

  public QuizRepository provideRepository() {
    // Every provider is asked on each call, and a null result from the module becomes a
    // NullPointerException with this message instead of a null repository.
    return Preconditions.checkNotNull(module.provideRepository(apiProvider.get(), realmConfigurationProvider.get(), uploadManagerProvider.get(), pathResolverProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuizRepository> create(QuizModule module, Provider<PhoenixApi> apiProvider,
                                               Provider<RealmConfiguration> realmConfigurationProvider,
                                               Provider<UploadManager> uploadManagerProvider,
                                               Provider<PathResolver> pathResolverProvider,
                                               Provider<Gson> gsonProvider) {
    // create is the static entry point and adds nothing to the constructor.
    return new QuizRepositoryFactory(
            module, apiProvider, realmConfigurationProvider, uploadManagerProvider, pathResolverProvider, gsonProvider);
  }
}
