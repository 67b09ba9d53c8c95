/*
 * Callbacks a presenter uses: loading state, finishing, and error handling.
 */
package com.liulishuo.phoenix.ui;

public interface BaseView {

    void showLoading(boolean loading);

    void end();

    boolean handleError(Throwable ex);
}
