package io.realm;

import java.util.Collections;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.UncheckedRow;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Stand-in for Realm's RealmQuery: equality conditions and sorts on the fields of a stored class.
 * The listeners of findAllAsync() are called once the results are found, on the main looper.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final TableQuery query;
    private final DescriptorOrdering ordering;

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = realm.getSchema().getTable(clazz).where();
        this.ordering = new DescriptorOrdering();
    }

    /** A query over the rows of the results, with their conditions and sorts (Realm's where()). */
    RealmQuery(RealmResults<E> results) {
        this.realm = (Realm) results.baseRealm;
        this.clazz = results.classSpec;
        this.query = results.osResults.getQuery().copy();
        this.ordering = results.osResults.getOrdering().copy();
    }

    /** Whether objects of the class can be stored. */
    public static boolean isClassForRealmModel(Class<?> clazz) {
        return RealmModel.class.isAssignableFrom(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        realm.checkIfValid();
        query.equalTo(column(fieldName), value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        ordering.appendSort(column(fieldName), sortOrder != Sort.DESCENDING);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, new OsResults(realm.sharedRealm, query.copy(), ordering.copy()));
    }

    public RealmResults<E> findAllAsync() {
        // These results hold their rows at once, while Realm's stay empty until the background
        // query finishes.
        RealmResults<E> results = findAll();
        results.osResults.loadAsync();
        return results;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public E findFirst() {
        realm.checkIfValid();
        UncheckedRow row = new OsResults(realm.sharedRealm, query, ordering).firstUncheckedRow();
        if (row == null) {
            return null;
        }
        return (E) realm.configuration.getSchemaMediator().newInstance((Class) clazz, realm, row, realm.getSchema().getColumnInfo(clazz), false, Collections.emptyList());
    }

    private long column(String fieldName) {
        long column = query.table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + query.table.d() + "'.");
        }
        return column;
    }
}
