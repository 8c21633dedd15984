package app.data.realm;

/**
 * Stand-in for Realm's RealmAsyncTask under its obfuscated name: the handle of a transaction that
 * was queued to run on the main looper. e.a.c.b.b_2 is the one implementation.
 */
public interface M {
    /**
     * Drops the transaction if it has not run yet; a transaction already run stays committed.
     */
    void cancel();
}
