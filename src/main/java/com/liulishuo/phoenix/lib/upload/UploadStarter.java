/*
 * Runs once for each upload token. It wraps an UploadSubscriber in a Flowable, so the upload
 * starts only when that Flowable is subscribed; flatMap in UploadManager.uploadOne does this as
 * soon as the token arrives. The LATEST strategy keeps only the newest progress item while
 * downstream is behind, dropping older ones that a later value supersedes, and completion and
 * errors still pass through.
 */
package com.liulishuo.phoenix.lib.upload;

import com.liulishuo.phoenix.backend.UploadTokenBean;
import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

final class UploadStarter implements Function<UploadTokenBean, Publisher<ProgressItem>> {
    private final UploadManager uploader;
    private final String key;
    private final String productionKey;
    private final String filePath;

    private UploadStarter(UploadManager uploader, String key, String productionKey, String filePath) {
        this.uploader = uploader;
        this.key = key;
        this.productionKey = productionKey;
        this.filePath = filePath;
    }

    public static Function<UploadTokenBean, Publisher<ProgressItem>> create(UploadManager uploader,
                                                                           String key,
                                                                           String productionKey,
                                                                           String filePath) {
        return new UploadStarter(uploader, key, productionKey, filePath);
    }

    @Override
    public Publisher<ProgressItem> apply(UploadTokenBean token) throws Exception {
        return Flowable.create(UploadSubscriber.create(uploader,
                                                       key,
                                                       productionKey,
                                                       token,
                                                       filePath),
                               BackpressureStrategy.LATEST);
    }
}
