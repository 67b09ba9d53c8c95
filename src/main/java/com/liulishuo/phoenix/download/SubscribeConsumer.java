/*
 * Stateless singleton that logs "subscribe" when a download Flowable is subscribed. It ignores the
 * Subscription itself, so it neither requests items nor cancels.
 */
package com.liulishuo.phoenix.download;

import org.reactivestreams.Subscription;

import io.reactivex.functions.Consumer;
import logging.core.Logger;

final class SubscribeConsumer implements Consumer<Subscription> {

    private static final SubscribeConsumer INSTANCE = new SubscribeConsumer();


    private SubscribeConsumer() {
    }

    public static Consumer<Subscription> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        Logger.log("subscribe");
    }
}
