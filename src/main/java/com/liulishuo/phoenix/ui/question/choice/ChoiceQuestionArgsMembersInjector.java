/*
 * Dagger members injector for ChoiceQuestionArgs: create wraps a presenter provider, and
 * injectMembers puts one get() result into the fragment's presenter field. Injection has to happen
 * before onPlaybackFinished runs, because that method calls showNextQuestion on this presenter.
 */
package com.liulishuo.phoenix.ui.question.choice;

import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceQuestionArgsMembersInjector implements MembersInjector<ChoiceQuestionArgs> {
  private final Provider<UnitPracticePresenter> presenterProvider;

  public ChoiceQuestionArgsMembersInjector(Provider<UnitPracticePresenter> presenterProvider) {
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChoiceQuestionArgs> create(
      Provider<UnitPracticePresenter> presenterProvider) {
    return new ChoiceQuestionArgsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChoiceQuestionArgs instance) {
    // A null fragment throws here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
