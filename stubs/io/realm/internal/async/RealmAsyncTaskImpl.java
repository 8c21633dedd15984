package io.realm.internal.async;

import android.os.Handler;

import io.realm.RealmAsyncTask;

/**
 * Stand-in for Realm's RealmAsyncTaskImpl: a transaction queued on the main looper. cancel() takes
 * the transaction off the queue if it has not run yet.
 */
public final class RealmAsyncTaskImpl implements RealmAsyncTask {
    private final Handler handler;
    private final Runnable work;
    private boolean cancelled;

    public RealmAsyncTaskImpl(Handler handler, Runnable work) {
        this.handler = handler;
        this.work = work;
        // The work runs later on the handler's thread, where Realm runs it on a background thread
        // pool.
        handler.post(work);
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            handler.removeCallbacks(work);
        }
    }
}
