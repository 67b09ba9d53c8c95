/*
 * Sets a SelectionRecordFragment's presenter and fileStore from two stored providers. Nothing is
 * read at construction. injectMembers asks each provider once per call, presenter first, and
 * assigns the results directly.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectionRecordFragmentMembersInjector
        implements MembersInjector<SelectionRecordFragment> {
    private final Provider<UnitPracticePresenter> presenterProvider;
    private final Provider<PathResolver> fileStoreProvider;

    public SelectionRecordFragmentMembersInjector(
            Provider<UnitPracticePresenter> presenterProvider,
            Provider<PathResolver> fileStoreProvider) {
        // Only checked with assertions enabled. Otherwise a null provider fails later, at its
        // get() call.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert fileStoreProvider != null;
        this.fileStoreProvider = fileStoreProvider;
    }

    public static MembersInjector<SelectionRecordFragment> create(
            Provider<UnitPracticePresenter> presenterProvider,
            Provider<PathResolver> fileStoreProvider) {
        return new SelectionRecordFragmentMembersInjector(presenterProvider, fileStoreProvider);
    }

    @Override
    public void injectMembers(SelectionRecordFragment instance) {
        // A null fragment is rejected before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        // fileStore receives the PathResolver, the same type AnswerQuestionFragment stores as
        // fileManager.
        instance.fileStore = fileStoreProvider.get();
    }
}
