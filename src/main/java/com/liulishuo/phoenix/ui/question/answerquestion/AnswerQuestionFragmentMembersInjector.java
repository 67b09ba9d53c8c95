/*
 * Sets an AnswerQuestionFragment's two injected fields from the stored providers. The constructor
 * and create only keep the providers. Each injectMembers call asks every provider once, so the
 * fragment gets whatever instance its provider returns at that moment.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;

import dagger.MembersInjector;

public final class AnswerQuestionFragmentMembersInjector implements MembersInjector<AnswerQuestionFragment> {
    private final javax.inject.Provider<UnitPracticePresenter> presenterProvider;
    private final javax.inject.Provider<PathResolver> repositoryProvider;

    public AnswerQuestionFragmentMembersInjector(
            javax.inject.Provider<UnitPracticePresenter> presenterProvider,
            javax.inject.Provider<PathResolver> repositoryProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<AnswerQuestionFragment> create(
            javax.inject.Provider<UnitPracticePresenter> presenterProvider,
            javax.inject.Provider<PathResolver> repositoryProvider) {
        return new AnswerQuestionFragmentMembersInjector(presenterProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(AnswerQuestionFragment instance) {
        // A null instance fails here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter goes to callback and the PathResolver from repositoryProvider goes to
        // fileManager, in that order.
        instance.callback = presenterProvider.get();
        instance.fileManager = repositoryProvider.get();
    }

}
