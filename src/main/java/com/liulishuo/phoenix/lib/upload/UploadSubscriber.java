/*
 * Bridges one Qiniu upload to a FlowableEmitter: subscribe starts the upload through
 * UploadManager.putFile and forwards its callbacks as progress, completion or error. Each progress
 * item carries the plain key given by the caller, while the object is stored under productionKey.
 */
package com.liulishuo.phoenix.lib.upload;

import com.liulishuo.phoenix.backend.UploadTokenBean;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.UploadCallRet;
import com.qiniu.rs.UploadTaskExecutor;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import timber.log.Timber;

final class UploadSubscriber implements FlowableOnSubscribe<ProgressItem> {
    private final UploadManager uploader;
    private final String key;
    private final String productionKey;
    private final UploadTokenBean token;
    private final String filePath;

    private UploadSubscriber(UploadManager uploader,
                             String key,
                             String productionKey,
                             UploadTokenBean token,
                             String filePath) {
        this.uploader = uploader;
        this.key = key;
        this.productionKey = productionKey;
        this.token = token;
        this.filePath = filePath;
    }

    public static FlowableOnSubscribe<ProgressItem> create(UploadManager uploader,
                                                           String key,
                                                           String productionKey,
                                                           UploadTokenBean token,
                                                           String filePath) {
        return new UploadSubscriber(uploader, key, productionKey, token, filePath);
    }

    @Override
    public void subscribe(final FlowableEmitter<ProgressItem> emitter) throws Exception {
        CallBack callback = new CallBack() {
            @Override
            public void onProcess(long current, long total) {
                // current and total are the counts this upload's callback reports for the one
                // file.
                emitter.onNext(new ProgressItem(key, current, total));
            }

            @Override
            public void onSuccess(UploadCallRet ret) {
                emitter.onComplete();
                Timber.d("upload success, bucket:%s, key:%s", UploadManager.BUCKET, productionKey);
            }

            @Override
            public void onFailure(CallRet ret) {
                // Ends the stream with the exception the failed call carries; inside uploadAll's
                // merge this stops the whole sequence.
                emitter.onError(ret.getException());
            }
        };

        // The callback must exist before putFile starts the upload, and the executor exists only
        // after it, so cancellation is registered last; disposing the stream then runs
        // UploadCanceller.
        UploadTaskExecutor executor = uploader.putFile(token.token, productionKey, filePath, callback);

        emitter.setCancellable(UploadCanceller.create(executor));
    }
}
