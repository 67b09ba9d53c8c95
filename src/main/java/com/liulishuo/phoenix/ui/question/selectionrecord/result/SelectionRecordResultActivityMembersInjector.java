package com.liulishuo.phoenix.ui.question.selectionrecord.result;

import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.result.ReportActivityMembersInjector;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Sets the members that ReportActivity needs on this activity. Each field is delegated to
 * ReportActivityMembersInjector, and this activity adds none of its own.
 */
public final class SelectionRecordResultActivityMembersInjector
    implements MembersInjector<SelectionRecordResultActivity> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<PracticeReportRepository> questionManagerProvider;
  private final Provider<PathResolver> phoenixConfigProvider;

  public SelectionRecordResultActivityMembersInjector(
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PracticeReportRepository> questionManagerProvider,
      Provider<PathResolver> phoenixConfigProvider) {
    // A null provider is caught here only when Java assertions are enabled; otherwise it passes
    // through.
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert questionManagerProvider != null;
    this.questionManagerProvider = questionManagerProvider;
    assert phoenixConfigProvider != null;
    this.phoenixConfigProvider = phoenixConfigProvider;
  }

  @Override
  public void injectMembers(SelectionRecordResultActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<SelectionRecordResultActivity> create(
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PracticeReportRepository> questionManagerProvider,
      Provider<PathResolver> phoenixConfigProvider) {
    return new SelectionRecordResultActivityMembersInjector(
        realmConfigurationProvider, questionManagerProvider, phoenixConfigProvider);
  }

  public void injectActivity(SelectionRecordResultActivity instance) {
    // A null instance fails here with a clear message instead of failing inside a field setter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider names differ from their targets: questionManagerProvider fills questionHelper and
    // phoenixConfigProvider fills dataHelper.
    ReportActivityMembersInjector.injectRealmConfiguration(
        instance, realmConfigurationProvider);
    ReportActivityMembersInjector.injectQuestionHelper(instance, questionManagerProvider);
    ReportActivityMembersInjector.injectDataHelper(instance, phoenixConfigProvider);
  }
}
