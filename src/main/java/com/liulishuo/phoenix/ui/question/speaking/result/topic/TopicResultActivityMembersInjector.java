/*
 * Dagger members injector for TopicResultActivity. The constructor and the static create factory
 * keep four providers. After rejecting a null activity, injectMembers copies one get() result from
 * each provider into realmConfiguration, gson, answerFileResolver and practiceService. Nothing is
 * cached, so every injection asks each provider again.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import com.google.gson.Gson;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

/**
 * Fills the four package-private fields of TopicResultActivity; they cannot be private for this to
 * work.
 */
public final class TopicResultActivityMembersInjector implements MembersInjector<TopicResultActivity> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The field names differ from the target fields: this PathResolver provider fills
   * answerFileResolver, and the PracticeReportRepository provider below fills practiceService.
   */
  private final Provider<PathResolver> answerFileResolverProvider;

  private final Provider<PracticeReportRepository> practiceServiceProvider;

  public TopicResultActivityMembersInjector(
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Gson> gsonProvider,
      Provider<PathResolver> answerFileResolverProvider,
      Provider<PracticeReportRepository> practiceServiceProvider) {
    // These asserts run only with assertions enabled, so a null provider can go unnoticed until
    // injectMembers calls get on it.
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert answerFileResolverProvider != null;
    this.answerFileResolverProvider = answerFileResolverProvider;
    assert practiceServiceProvider != null;
    this.practiceServiceProvider = practiceServiceProvider;
  }

  public static MembersInjector<TopicResultActivity> create(
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Gson> gsonProvider,
      Provider<PathResolver> answerFileResolverProvider,
      Provider<PracticeReportRepository> practiceServiceProvider) {
    // create only forwards its arguments, in the same order, to the constructor.
    return new TopicResultActivityMembersInjector(realmConfigurationProvider, gsonProvider, answerFileResolverProvider, practiceServiceProvider);
  }

  @Override
  public void injectMembers(TopicResultActivity instance) {
    // Unlike the asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in sequence. If one provider's get() throws, the fields set before it
    // keep their new values and the fields after it are left as they were.
    instance.realmConfiguration = realmConfigurationProvider.get();
    instance.gson = gsonProvider.get();
    instance.answerFileResolver = answerFileResolverProvider.get();
    instance.practiceService = practiceServiceProvider.get();
  }
}
