/*
 * A Dagger Factory that builds a ResetPasswordPresenter on each get() by pulling a repository and
 * a Gson from their providers and passing them to ResetPasswordModule.providePresenter, rejecting
 * a null result.
 */
package com.liulishuo.phoenix.ui.password;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResetPasswordModule_ProvidePresenterFactory implements Factory<ResetPasswordPresenter> {
  private final ResetPasswordModule module;
  private final Provider<PasswordResetRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public ResetPasswordModule_ProvidePresenterFactory(ResetPasswordModule module, Provider<PasswordResetRepository> repositoryProvider, Provider<Gson> gsonProvider) {
    // Asserts only run when assertions are enabled; otherwise a null argument surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // A null from providePresenter becomes a NullPointerException with this message instead of
    // reaching the injector.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<ResetPasswordPresenter> create(ResetPasswordModule module, Provider<PasswordResetRepository> repositoryProvider, Provider<Gson> gsonProvider) {
    return new ResetPasswordModule_ProvidePresenterFactory(module, repositoryProvider, gsonProvider);
  }
}
