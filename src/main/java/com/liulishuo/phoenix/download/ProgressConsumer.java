/*
 * Stateless singleton consumer that logs the toString of each ProgressItem passing through the
 * download Flowable. AudioDownloader attaches it with doOnNext, and getInstance returns the single
 * instance.
 */
package com.liulishuo.phoenix.download;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Consumer;
import logging.core.Logger;

final class ProgressConsumer implements Consumer<ProgressItem> {

    private static final ProgressConsumer INSTANCE = new ProgressConsumer();


    private ProgressConsumer() {
    }

    public static Consumer<ProgressItem> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(ProgressItem progressItem) throws Exception {
        Logger.log(progressItem.toString());
    }
}
