/*
 * Dagger factory that builds a UnitPresenter through UnitModule. It asks its provider for a fresh
 * repository on each call.
 */
package com.liulishuo.phoenix.ui.unit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnitPresenter_Factory implements Factory<UnitPresenter> {
  private final UnitModule module;

  private final Provider<UnitRepository> repositoryProvider;

  public UnitPresenter_Factory(
      UnitModule module, Provider<UnitRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UnitPresenter get() {  
    return providePresenter();
  }

  public UnitPresenter providePresenter() {  
    // A null result from the module method fails here with the given message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideUnitPresenter(
            repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitPresenter> create(
      UnitModule module, Provider<UnitRepository> repositoryProvider) {  
    return new UnitPresenter_Factory(module, repositoryProvider);
  }
}
