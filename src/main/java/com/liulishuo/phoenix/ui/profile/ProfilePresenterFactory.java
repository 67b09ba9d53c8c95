/*
 * Factory for ProfilePresenter: every get() takes a repository from the provider, passes it to
 * ProfileModule.providePresenter, and rejects a null result.
 */
package com.liulishuo.phoenix.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;
  private final Provider<ProfileRepository> repositoryProvider;

  public ProfilePresenterFactory(ProfileModule module, Provider<ProfileRepository> repositoryProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    return providePresenter();
  }

  public ProfilePresenter providePresenter() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(module.providePresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(ProfileModule module,
      Provider<ProfileRepository> repositoryProvider) {
    return new ProfilePresenterFactory(module, repositoryProvider);
  }
}
