/*
 * Fills the four injected fields of an AskQuestionResultActivity: Gson, PathResolver,
 * RealmConfiguration and PracticeReportRepository. The providers are only stored at construction.
 * injectMembers reads each one once per call and assigns the results straight to the activity's
 * fields, so injecting the same activity again replaces all four with whatever the providers
 * return then.
 */
package com.liulishuo.phoenix.ui.question.askquestion.result;

import com.google.gson.Gson;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class AskQuestionResultActivityMembersInjector implements MembersInjector<AskQuestionResultActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<PathResolver> serviceProvider;

  private final Provider<RealmConfiguration> realmConfigProvider;

  private final Provider<PracticeReportRepository> bizProvider;

  public AskQuestionResultActivityMembersInjector(
      Provider<Gson> gsonProvider,
      Provider<PathResolver> serviceProvider,
      Provider<RealmConfiguration> realmConfigProvider,
      Provider<PracticeReportRepository> bizProvider) {
    // Checked only when assertions are enabled. Otherwise a null here shows up later as a failure
    // inside injectMembers.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert realmConfigProvider != null;
    this.realmConfigProvider = realmConfigProvider;
    assert bizProvider != null;
    this.bizProvider = bizProvider;
  }

  public static MembersInjector<AskQuestionResultActivity> create(
      Provider<Gson> gsonProvider,
      Provider<PathResolver> serviceProvider,
      Provider<RealmConfiguration> realmConfigProvider,
      Provider<PracticeReportRepository> bizProvider) {
    return new AskQuestionResultActivityMembersInjector(
        gsonProvider, serviceProvider, realmConfigProvider, bizProvider);
  }

  @Override
  public void injectMembers(final AskQuestionResultActivity instance) {
    // A null activity is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    // The provider named serviceProvider supplies the PathResolver stored in fileManager, and
    // bizProvider supplies practiceRepository.
    instance.fileManager = serviceProvider.get();
    instance.realmConfiguration = realmConfigProvider.get();
    instance.practiceRepository = bizProvider.get();
  }
}
