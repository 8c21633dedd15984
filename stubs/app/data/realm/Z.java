package app.data.realm;

import io.realm.BaseRealm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.OsResults;

/**
 * Stand-in for Realm's RealmResults under its obfuscated name: a(field, order) is sort, a(listener)
 * addChangeListener, b() where.
 */
public class Z<E> extends RealmResults<E> {

    public Z(BaseRealm realm, Class<E> clazz, OsResults results) {
        super(realm, clazz, results);
    }

    public Z<E> a(String fieldName, ca sortOrder) {
        return (Z<E>) sort(fieldName, sortOrder);
    }

    /**
     * Calls the listener with these results, on the main thread, when they have been found (for
     * results found asynchronously) and after each commit that changes their class.
     */
    public void a(P<Z<E>> listener) {
        a.b();
        d.addListener(this, listener);
    }

    public RealmQuery<E> b() {
        a.b();
        return new RealmQuery<>(this);
    }
}
