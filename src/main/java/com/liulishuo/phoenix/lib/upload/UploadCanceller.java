/*
 * Cancels a running upload when its Flowable is disposed. UploadSubscriber installs it with
 * setCancellable, and the check skips executors already marked cancelled.
 */
package com.liulishuo.phoenix.lib.upload;

import com.qiniu.rs.UploadTaskExecutor;

import io.reactivex.functions.Cancellable;

final class UploadCanceller implements Cancellable {
    private final UploadTaskExecutor executor;

    private UploadCanceller(UploadTaskExecutor executor) {
        this.executor = executor;
    }

    public static Cancellable create(UploadTaskExecutor executor) {
        return new UploadCanceller(executor);
    }

    @Override
    public void cancel() throws Exception {
        if (!executor.isUpCancelled()) {
            executor.cancel();
        }
    }
}
