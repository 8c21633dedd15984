package e.a.c.b;

import android.os.Handler;

import app.data.realm.M;

/**
 * Stand-in for Realm's RealmAsyncTaskImpl under its obfuscated name: a transaction queued on the
 * main looper. a() is cancel: it takes the transaction off the queue if it has not run yet.
 */
public final class b_2 implements M {
    private final Handler handler;
    private final Runnable work;
    private boolean cancelled;

    public b_2(Handler handler, Runnable work) {
        this.handler = handler;
        this.work = work;
        handler.post(work);
    }

    public void a() {
        if (!cancelled) {
            cancelled = true;
            handler.removeCallbacks(work);
        }
    }

    @Override
    public void cancel() {
        a();
    }
}
