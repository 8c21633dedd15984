package app.data.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.internal.OsResults;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's OrderedRealmCollectionImpl under its obfuscated name: a read-only list of the
 * objects a query finds in realm a, through the results d. The objects are made again after each
 * write to the store, so the list always shows the committed data; between writes the same objects
 * are returned.
 */
public abstract class B<E> extends AbstractList<E> {
    public final BaseRealm a;
    public final OsResults d;
    public final Class<E> modelClass;

    private List<E> objects;
    private long objectsVersion;

    protected B(BaseRealm realm, Class<E> modelClass, OsResults results) {
        this.a = realm;
        this.modelClass = modelClass;
        this.d = results;
    }

    @Override
    public E get(int location) {
        return objects().get(location);
    }

    @Override
    public int size() {
        return objects().size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> objects() {
        a.b();
        if (objects == null || objectsVersion != d.version()) {
            Table table = d.getTable();
            List<E> found = new ArrayList<>();
            for (long rowIndex : d.rowIndices()) {
                found.add((E) a.e_4.l.a((Class) modelClass, a, table.f(rowIndex), ((Realm) a).c().a(modelClass),
                        false, Collections.emptyList()));
            }
            objects = found;
            objectsVersion = d.version();
        }
        return objects;
    }
}
