/*
 * Bridges a FileDownloader task to an RxJava emitter. On subscribe it builds a download of the
 * request URL to the given path and forwards progress callbacks as ProgressItems. It sends one
 * final full-size item before completing and passes errors on as onError. The warn, pending and
 * paused callbacks emit nothing. Disposing the subscription pauses the task through TaskCanceller.
 */
package com.liulishuo.phoenix.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.lib.progress.ProgressTask;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

final class DownloadOnSubscribe implements FlowableOnSubscribe<ProgressItem> {

    private final String path;
    private final ProgressTask request;
    private final AudioDownloader downloader;

    private DownloadOnSubscribe(AudioDownloader downloader, ProgressTask request, String path) {
        this.downloader = downloader;
        this.request = request;
        this.path = path;
    }

    public static FlowableOnSubscribe<ProgressItem> create(
            AudioDownloader downloader,
            ProgressTask request,
            String path) {
        return new DownloadOnSubscribe(downloader, request, path);
    }

    @Override
    public void subscribe(final FlowableEmitter<ProgressItem> emitter) throws Exception {

        // A new task is built on every subscribe, so each resubscription starts another download.
        // setCallbackProgressTimes caps how many progress callbacks the task delivers during one
        // download.
        final BaseDownloadTask task = FileDownloader.getImpl()
                .create(request.url)
                .setPath(path)
                .setCallbackProgressTimes(60)
                .setListener(new FileDownloadLargeFileListener() {

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable throwable) {
                        // onError ends the stream, and the emitter drops any later onNext or
                        // onComplete.
                        emitter.onError(throwable);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // The large-file listener passes long byte counts, so sizes beyond the int
                        // range are reported intact.
                        emitter.onNext(new ProgressItem(task.getUrl(), soFarBytes, totalBytes));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    // The final item reports getLargeFileTotalBytes() as both so-far and total, so
                    // consumers see a full bar.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        emitter.onNext(new ProgressItem(task.getUrl(), task.getLargeFileTotalBytes(), task.getLargeFileTotalBytes()));
                        // onComplete comes after the final item, so the completion log in
                        // AudioDownloader follows the full-size value.
                        emitter.onComplete();
                    }
                });
        // Registered before start() so that a cancellation arriving as soon as the task runs still
        // reaches the task.
        emitter.setCancellable(TaskCanceller.create(task));
        task.start();
    }
}
