/*
 * Dagger members injector that fills four non-private fields of ConversationResultActivity. The
 * constructor and the static create factory only hold the providers. injectMembers forwards to
 * injectActivity, which checks for null and then sets realmConfiguration, gson, pathResolver and
 * repository from one get() each. These fields stay null until injection runs, so the activity
 * must not read them before that.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import com.google.gson.Gson;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ConversationResultActivityMembersInjector
        implements MembersInjector<ConversationResultActivity> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PathResolver> audioPathResolverProvider;

  private final Provider<PracticeReportRepository> repositoryProvider;

  public ConversationResultActivityMembersInjector(Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Gson> gsonProvider, Provider<PathResolver> audioPathResolverProvider,
      Provider<PracticeReportRepository> repositoryProvider) {
    // These assertions check only when assertions are enabled at runtime.
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert audioPathResolverProvider != null;
    this.audioPathResolverProvider = audioPathResolverProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ConversationResultActivity> create(
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Gson> gsonProvider,
      Provider<PathResolver> audioPathResolverProvider,
      Provider<PracticeReportRepository> repositoryProvider) {
    // create passes its arguments through unchanged and in the same order, so it has the same
    // assertion behaviour as the constructor.
    return new ConversationResultActivityMembersInjector(realmConfigurationProvider,
        gsonProvider,
        audioPathResolverProvider,
        repositoryProvider);
  }

  @Override
  public void injectMembers(ConversationResultActivity instance) {
    // Both entry points share injectActivity, so a change to the injected fields needs to be made
    // only there.
    injectActivity(instance);
  }

  public void injectActivity(ConversationResultActivity activity) {
    // A null activity throws before any provider is called.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is cached in this class, so every injection asks each provider again, and whether
    // the objects are shared depends on how each one is bound.
    activity.realmConfiguration = realmConfigurationProvider.get();
    activity.gson = gsonProvider.get();
    // audioPathResolverProvider feeds pathResolver; keep the pairs aligned when reordering
    // parameters.
    activity.pathResolver = audioPathResolverProvider.get();
    activity.repository = repositoryProvider.get();
  }
}
