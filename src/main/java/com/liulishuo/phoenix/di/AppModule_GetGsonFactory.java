package com.liulishuo.phoenix.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.getGson(). Each get() asks the module for a new instance.
 */
public final class AppModule_GetGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_GetGsonFactory(AppModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.getGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {
    return new AppModule_GetGsonFactory(module);
  }
}
