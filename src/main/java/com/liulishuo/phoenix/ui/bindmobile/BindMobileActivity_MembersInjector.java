/*
 * Fills BindMobileActivity from a presenter provider: injectMembers sets the presenter field, then
 * calls attachPresenter with a presenter from the same provider.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMobileActivity_MembersInjector
    implements MembersInjector<BindMobileActivity> {
  private final Provider<BindMobilePresenter> presenterProvider;

  public BindMobileActivity_MembersInjector(Provider<BindMobilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindMobileActivity> create(
      Provider<BindMobilePresenter> presenterProvider) {
    return new BindMobileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindMobileActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.attachPresenter(presenterProvider.get());
  }
}
