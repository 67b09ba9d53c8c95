/*
 * Implements Dagger's MembersInjector for ResetPasswordActivity: injectMembers takes presenters
 * from the provider, sets the activity's presenter field, and then attaches a presenter to the
 * activity as its view.
 */
package com.liulishuo.phoenix.ui.password;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordActivity_MembersInjector(Provider<ResetPasswordPresenter> presenterProvider) {
    // Asserts only run when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Fails with an explicit message rather than a bare NullPointerException at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.attachPresenter(presenterProvider.get());
  }
}
