package io.realm;

/**
 * Stand-in for Realm's RealmAsyncTask: the handle of a transaction that was queued to run on the
 * main looper. io.realm.internal.async.RealmAsyncTaskImpl is the one implementation.
 */
public interface RealmAsyncTask {
    /**
     * Drops the transaction if it has not run yet; a transaction already run stays committed.
     */
    void cancel();
}
