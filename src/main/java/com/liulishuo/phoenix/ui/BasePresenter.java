/*
 * Holds the attached view and the presenter's Rx subscriptions.
 */
package com.liulishuo.phoenix.ui;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<V extends BaseView> {

    public V view;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    public void attach(V view) {
        this.view = view;
    }

    /**
     * After detach the composite stays disposed, so any later additions are disposed at once.
     */
    public void detach() {
        attach(null);
        disposables.dispose();
    }
}
