/*
 * Turns a ProgressTask into a Flowable of download progress items. Each subscription starts a
 * download of task.url to the path the PathResolver gives for that URL. Logging hooks observe
 * subscription, each item, completion and cancellation.
 */
package com.liulishuo.phoenix.download;

import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.lib.progress.ProgressSource;
import com.liulishuo.phoenix.lib.progress.ProgressTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class AudioDownloader implements ProgressSource {
    private final PathResolver pathResolver;

    public AudioDownloader(PathResolver pathResolver) {
        this.pathResolver = pathResolver;
    }

    @Override
    public Flowable<ProgressItem> fetch(ProgressTask task) {
        // With the LATEST strategy, only the newest progress item is kept while the subscriber
        // lags behind.
        return Flowable.create(DownloadOnSubscribe.create(this, task, pathResolver.getAudioPath(task.url)),
                BackpressureStrategy.LATEST)
                .doOnComplete(OnCompleteAction.getInstance())
                .doOnSubscribe(SubscribeConsumer.getInstance())
                .doOnCancel(OnCancelAction.getInstance())
                .doOnNext(ProgressConsumer.getInstance());
    }
}
