package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.internal.OsResults;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's OrderedRealmCollectionImpl: a read-only list of the objects a query finds
 * in baseRealm, through osResults. The objects are made again after each write to the store, so
 * the list always shows the committed data; between writes the same objects are returned.
 */
public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {
    public final BaseRealm baseRealm;
    public final OsResults osResults;
    public final Class<E> classSpec;

    private List<E> objects;
    private long objectsVersion;

    OrderedRealmCollectionImpl(BaseRealm realm, Class<E> clazz, OsResults results) {
        this.baseRealm = realm;
        this.classSpec = clazz;
        this.osResults = results;
    }

    @Override
    public E get(int location) {
        // Realm makes a new proxy on each get; this stub returns the cached object.
        return objects().get(location);
    }

    @Override
    public int size() {
        return objects().size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> objects() {
        baseRealm.checkIfValid();
        if (objects == null || objectsVersion != osResults.version()) {
            Table table = osResults.getTable();
            List<E> found = new ArrayList<>();
            for (long rowIndex : osResults.rowIndices()) {
                found.add((E) baseRealm.configuration.getSchemaMediator().newInstance((Class) classSpec, baseRealm, table.f(rowIndex),
                        ((Realm) baseRealm).getSchema().getColumnInfo(classSpec), false, Collections.emptyList()));
            }
            objects = found;
            objectsVersion = osResults.version();
        }
        return objects;
    }
}
