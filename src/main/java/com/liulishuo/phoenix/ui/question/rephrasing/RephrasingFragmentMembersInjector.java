/*
 * injectMembers must run before recordAnswer, which reads fileStore; until it does, presenter is
 * null and onPlaybackFinished does nothing. The constructor and create only capture the two
 * providers, and the fields are filled at injection time.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the fragment's package-private presenter and fileStore fields from the given providers.
 */
public final class RephrasingFragmentMembersInjector
    implements MembersInjector<RephrasingFragment> {
  private final Provider<UnitPracticePresenter> presenterProvider;

  private final Provider<PathResolver> fileStoreProvider;

  public RephrasingFragmentMembersInjector(Provider<UnitPracticePresenter> presenterProvider,
      Provider<PathResolver> fileStoreProvider) {
    // These asserts check anything only when the JVM runs with assertions enabled; otherwise a
    // null provider passes unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<RephrasingFragment> create(
      Provider<UnitPracticePresenter> presenterProvider,
      Provider<PathResolver> fileStoreProvider) {
    return new RephrasingFragmentMembersInjector(presenterProvider, fileStoreProvider);
  }

  public void injectMembers(RephrasingFragment instance) {
    // A null fragment fails at once with an explicit message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
    instance.fileStore = fileStoreProvider.get();
  }
}
