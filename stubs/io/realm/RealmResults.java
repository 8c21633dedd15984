package io.realm;

import app.data.realm.B;
import app.data.realm.ca;
import io.realm.internal.OsResults;

/**
 * Stand-in for Realm's RealmResults: the objects a query finds, kept up to date with the committed
 * data. app.data.realm.Z extends it with the obfuscated member names the repositories call.
 */
public class RealmResults<E> extends B<E> {

    protected RealmResults(BaseRealm realm, Class<E> clazz, OsResults results) {
        super(realm, clazz, results);
    }

    /** The same objects sorted by the field. */
    public RealmResults<E> sort(String fieldName, ca sortOrder) {
        return new RealmQuery<>(this).a(fieldName, sortOrder).a();
    }
}
