/*
 * Stateless singleton action that logs "complete" when a download Flowable completes; getInstance
 * hands back the one shared instance.
 */
package com.liulishuo.phoenix.download;

import io.reactivex.functions.Action;
import logging.core.Logger;

final class OnCompleteAction implements Action {

    private static final OnCompleteAction INSTANCE = new OnCompleteAction();


    private OnCompleteAction() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        Logger.log("complete");
    }
}
