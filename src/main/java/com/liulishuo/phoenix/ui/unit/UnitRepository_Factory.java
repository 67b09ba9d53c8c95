/*
 * Dagger factory that builds a UnitRepository through UnitModule from five providers. It asks
 * every provider for a new value on each get.
 */
package com.liulishuo.phoenix.ui.unit;

import com.google.gson.Gson;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.AudioDownloader;
import com.liulishuo.phoenix.download.PathResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class UnitRepository_Factory implements Factory<UnitRepository> {
  private final UnitModule module;

  private final Provider<PhoenixApi> serviceProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  /**
   * cacheProvider supplies the PathResolver that becomes the repository's fileCache.
   */
  private final Provider<PathResolver> cacheProvider;

  /**
   * fileCacheProvider supplies the AudioDownloader that becomes the repository's audioLoader.
   */
  private final Provider<AudioDownloader> fileCacheProvider;

  private final Provider<Gson> gsonProvider;

  public UnitRepository_Factory(
      UnitModule module,
      Provider<PhoenixApi> serviceProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PathResolver> cacheProvider,
      Provider<AudioDownloader> fileCacheProvider,
      Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert fileCacheProvider != null;
    this.fileCacheProvider = fileCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UnitRepository get() {  
    return provideUnitRepository();
  }

  public UnitRepository provideUnitRepository() {  
    // The provider values are passed in the order UnitModule.provideUnitRepository declares them;
    // a null repository fails with the given message.
    return Preconditions.checkNotNull(
        module.provideUnitRepository(
            serviceProvider.get(),
            realmConfigurationProvider.get(),
            cacheProvider.get(),
            fileCacheProvider.get(),
            gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitRepository> create(
      UnitModule module,
      Provider<PhoenixApi> serviceProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PathResolver> cacheProvider,
      Provider<AudioDownloader> fileCacheProvider,
      Provider<Gson> gsonProvider) {  
    return new UnitRepository_Factory(
        module, serviceProvider, realmConfigurationProvider, cacheProvider, fileCacheProvider, gsonProvider);
  }
}
