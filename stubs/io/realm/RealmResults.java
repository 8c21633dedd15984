package io.realm;

import io.realm.internal.OsResults;

/**
 * Stand-in for Realm's RealmResults: the objects a query finds, kept up to date with the committed
 * data.
 */
public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {

    RealmResults(BaseRealm realm, Class<E> clazz, OsResults results) {
        super(realm, clazz, results);
    }

    /** The same objects sorted by the field. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmQuery<>(this).sort(fieldName, sortOrder).findAll();
    }

    /**
     * Calls the listener with these results, on the main thread, when they have been found (for
     * results found asynchronously) and after each commit that changes their class.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is not refused here, while Realm throws.
        baseRealm.checkIfValid();
        osResults.addListener(this, listener);
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        baseRealm.checkIfValid();
        return new RealmQuery<>(this);
    }
}
