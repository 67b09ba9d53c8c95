/*
 * Callback for clients of MutexHolder, told when another client acquires it.
 */
package com.liulishuo.phoenix.lib.media.mutext;

public interface MutexListener {
    void onMutexLost(MutexHolder newOwner);
}
