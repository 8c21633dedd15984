package io.realm.internal.android;

import android.os.Looper;

/**
 * Stand-in for Realm's AndroidCapabilities: results and objects are
 * delivered through the calling thread's looper, so a thread without one cannot ask for them.
 */
public class AndroidCapabilities {
    public void checkCanDeliverNotification(String exceptionMessage) {
        // Only the looper is checked here; Realm also refuses an IntentService thread, which has a
        // looper.
        if (Looper.myLooper() == null) {
            throw new IllegalStateException(exceptionMessage);
        }
    }
}
