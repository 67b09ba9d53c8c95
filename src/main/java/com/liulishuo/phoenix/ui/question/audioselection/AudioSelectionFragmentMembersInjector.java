/*
 * Dagger member injector that fills the fragment's package-visible presenter field from a
 * provider; injectMembers rejects a null fragment with NullPointerException.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AudioSelectionFragmentMembersInjector implements MembersInjector<AudioSelectionFragment> {
  private final Provider<UnitPracticePresenter> presenterProvider;

  public AudioSelectionFragmentMembersInjector(Provider<UnitPracticePresenter> presenterProvider) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // accepted and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioSelectionFragment> create(
      Provider<UnitPracticePresenter> presenterProvider) {
    return new AudioSelectionFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(final AudioSelectionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
