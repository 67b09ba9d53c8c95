/*
 * Dagger members injector for WaitingReportActivity. The constructor and create keep a
 * PracticeReportRepository provider and a RealmConfiguration provider, and injectMembers sets
 * practiceService and realmConfiguration from one get() call each. Injection has to finish before
 * the activity reads either field.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

/**
 * Sets the two package-private fields WaitingReportActivity needs; its onCreate calls fetchReport
 * right after injection.
 */
public final class WaitingReportActivityMembersInjector implements MembersInjector<WaitingReportActivity> {
  private final Provider<PracticeReportRepository> practiceServiceProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public WaitingReportActivityMembersInjector(
      Provider<PracticeReportRepository> practiceServiceProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    // Checked only when assertions are enabled; the null check in injectMembers always runs.
    assert practiceServiceProvider != null;
    this.practiceServiceProvider = practiceServiceProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  public static MembersInjector<WaitingReportActivity> create(
      Provider<PracticeReportRepository> practiceServiceProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new WaitingReportActivityMembersInjector(practiceServiceProvider, realmConfigurationProvider);
  }

  @Override
  public void injectMembers(WaitingReportActivity instance) {
    // A null activity throws here, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers afresh. Nothing is kept between calls, so whether the
    // objects are shared depends on the bindings.
    instance.practiceService = practiceServiceProvider.get();
    instance.realmConfiguration = realmConfigurationProvider.get();
  }
}
