/*
 * Fills the dependencies of a QuizActivity. For a non-null activity it sets the presenter field
 * and passes a presenter to bindPresenter, taking each one from the provider with its own get
 * call. A null activity throws NullPointerException.
 */
package com.liulishuo.phoenix.ui.question;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizActivityMembersInjector implements MembersInjector<QuizActivity> {
    private final Provider<UnitPracticePresenter> provider;

    @Override
    public void injectMembers(QuizActivity instance) {
        injectActivity(instance);
    }

    public QuizActivityMembersInjector(Provider<UnitPracticePresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<QuizActivity> create(Provider<UnitPracticePresenter> provider) {
        return new QuizActivityMembersInjector(provider);
    }

    public void injectActivity(QuizActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
            instance.bindPresenter(provider.get());
        }
    }
}
