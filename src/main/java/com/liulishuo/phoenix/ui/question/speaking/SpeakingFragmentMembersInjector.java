/*
 * Dagger members injector that sets the fragment's presenter and path resolver fields by calling
 * get once on each of its two providers for every injection.
 */
package com.liulishuo.phoenix.ui.question.speaking;

import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class SpeakingFragmentMembersInjector implements MembersInjector<SpeakingFragment> {
  private final Provider<UnitPracticePresenter> presenterProvider;

  private final Provider<PathResolver> storageProvider;

  public SpeakingFragmentMembersInjector(Provider<UnitPracticePresenter> presenterProvider, Provider<PathResolver> storageProvider) {  
    // These checks run only when Java assertions are enabled; otherwise null providers are
    // accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<SpeakingFragment> create(Provider<UnitPracticePresenter> presenterProvider, Provider<PathResolver> storageProvider) {  
    return new SpeakingFragmentMembersInjector(presenterProvider, storageProvider);
  }

  @Override
  public void injectMembers(SpeakingFragment instance) {
    // A null fragment fails at once with a NullPointerException that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment is why questionPresenter and storage are package-private on the
    // fragment.
    instance.questionPresenter = presenterProvider.get();
    instance.storage = storageProvider.get();

  }

}
