/*
 * Stateless singleton action that logs "cancel" when a download Flowable is cancelled; getInstance
 * hands back the one shared instance.
 */
package com.liulishuo.phoenix.download;

import io.reactivex.functions.Action;
import logging.core.Logger;

final class OnCancelAction implements Action {

    private static final OnCancelAction INSTANCE = new OnCancelAction();


    private OnCancelAction() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        Logger.log("cancel");
    }
}
