package com.liulishuo.phoenix.lib.media.mutext;

/**
 * This class is designed to be used with a variety of resources such as audio player,
 * this guarantees there is only one client get the resource instance, note that a client can
 * own more than one mutex instance.
 */
public class MutexHolder {

    private MutexListener owner;

    /**
     * Re-acquiring by the current owner sends no callback. A null client notifies the old owner
     * and leaves the holder without an owner.
     */
    public void acquire(MutexListener client) {
        if (owner != null && owner != client) {
            owner.onMutexLost(this);
        }
        owner = client;
    }
}
