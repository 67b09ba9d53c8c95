/*
 * Dagger members injector that sets the fragment's presenter and fileManager fields from their
 * providers. Each injectMembers call fetches values through Provider.get, so whether instances are
 * shared depends on how the providers are scoped. The constructor's asserts only run when Java
 * assertions are enabled, and a null fragment is rejected with NullPointerException.
 */
package com.liulishuo.phoenix.ui.question.askquestion;

import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskQuestionFragmentMembersInjector implements
        MembersInjector<AskQuestionFragment> {

    private final Provider<UnitPracticePresenter> presenterProvider;

    private final Provider<PathResolver> fileManagerProvider;

    public AskQuestionFragmentMembersInjector(
            Provider<UnitPracticePresenter> presenterProvider,
            Provider<PathResolver> fileManagerProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert fileManagerProvider != null;
        this.fileManagerProvider = fileManagerProvider;
    }

    public static MembersInjector<AskQuestionFragment> create(
            Provider<UnitPracticePresenter> presenterProvider,
            Provider<PathResolver> fileManagerProvider) {
        return new AskQuestionFragmentMembersInjector(presenterProvider,
                fileManagerProvider);
    }

    @Override
    public void injectMembers(AskQuestionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are package-private on the fragment, so this injector in the same package can
        // assign them directly.
        instance.presenter = presenterProvider.get();
        instance.fileManager = fileManagerProvider.get();
    }
}
