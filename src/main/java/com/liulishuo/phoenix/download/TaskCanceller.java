/*
 * Cancellable set on a download emitter that logs a debug line and pauses the FileDownloader task.
 */
package com.liulishuo.phoenix.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

import io.reactivex.functions.Cancellable;
import logging.core.Logger;

final class TaskCanceller implements Cancellable {

    private final BaseDownloadTask task;

    private TaskCanceller(BaseDownloadTask task) {
        this.task = task;
    }

    public static Cancellable create(BaseDownloadTask task) {
        return new TaskCanceller(task);
    }

    @Override
    public void cancel() throws Exception {
        Logger.d("canceling...");
        // RxJava also runs the cancellable after onComplete or onError, so pause() can be called
        // on a task that has already finished.
        task.pause();
    }
}
