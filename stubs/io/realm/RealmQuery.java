package io.realm;

import java.util.Collections;

import app.data.realm.B;
import app.data.realm.Z;
import app.data.realm.ca;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.UncheckedRow;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Stand-in for Realm's RealmQuery: equality conditions and sorts on the fields of a stored class.
 * a(field, value) is equalTo, a(field, order) sort, a() findAll, b() findAllAsync (its listeners
 * are called once the results are found, on the main looper), c() findFirst.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final TableQuery query;
    private final DescriptorOrdering ordering;

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = realm.l_2.c(clazz).i();
        this.ordering = new DescriptorOrdering();
    }

    /** A query over the rows of the results, with their conditions and sorts (Realm's where()). */
    public RealmQuery(B<E> results) {
        this.realm = (Realm) results.a;
        this.clazz = results.modelClass;
        this.query = results.d.getQuery().copy();
        this.ordering = results.d.getOrdering().copy();
    }

    /** Whether objects of the class can be stored. */
    public static boolean a(Class<?> clazz) {
        return RealmModel.class.isAssignableFrom(clazz);
    }

    public RealmQuery<E> a(String fieldName, Object value) {
        realm.b();
        query.equalTo(column(fieldName), value);
        return this;
    }

    public RealmQuery<E> a(String fieldName, ca sortOrder) {
        realm.b();
        ordering.appendSort(column(fieldName), sortOrder != ca.DESCENDING);
        return this;
    }

    public Z<E> a() {
        realm.b();
        return new Z<>(realm, clazz, new OsResults(realm.g, query.copy(), ordering.copy()));
    }

    public Z<E> b() {
        Z<E> results = a();
        results.d.loadAsync();
        return results;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public E c() {
        realm.b();
        UncheckedRow row = new OsResults(realm.g, query, ordering).b();
        if (row == null) {
            return null;
        }
        return (E) realm.e_4.l.a((Class) clazz, realm, row, realm.c().a(clazz), false, Collections.emptyList());
    }

    public RealmResults<E> findAll() {
        return a();
    }

    private long column(String fieldName) {
        long column = query.table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + query.table.d() + "'.");
        }
        return column;
    }
}
