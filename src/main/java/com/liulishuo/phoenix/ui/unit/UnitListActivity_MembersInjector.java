/*
 * Dagger members injector that sets the presenter on a UnitListActivity and attaches it as the
 * view. A null activity throws NullPointerException before any provider is called.
 */
package com.liulishuo.phoenix.ui.unit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitListActivity_MembersInjector implements MembersInjector<UnitListActivity> {
  private final Provider<UnitPresenter> presenterProvider;

  public UnitListActivity_MembersInjector(Provider<UnitPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnitListActivity> create(Provider<UnitPresenter> presenterProvider) {  
      return new UnitListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UnitListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenterProvider.get() is called separately for the field and for attachView; whether both
    // calls return the same presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.attachView(presenterProvider.get());
  }
}
