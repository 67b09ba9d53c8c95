/*
 * Creates a BindMobilePresenter on each get by calling the module's providePresenter with a
 * repository and a Gson taken from their providers at that moment, and refuses a null result.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindMobileModule_ProvidePresenterFactory
    implements Factory<BindMobilePresenter> {
  private final BindMobileModule module;
  private final Provider<BindMobileRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public BindMobileModule_ProvidePresenterFactory(
      BindMobileModule module,
      Provider<BindMobileRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, at get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BindMobilePresenter get() {
    // checkNotNull throws NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindMobilePresenter> create(
      BindMobileModule module,
      Provider<BindMobileRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    return new BindMobileModule_ProvidePresenterFactory(module, repositoryProvider, gsonProvider);
  }
}
