package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's RealmSchema: the tables of a realm and, in f, the column info of the classes
 * that have a generated proxy.
 */
public class RealmSchema {
    public final ColumnIndices f;
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
        this.f = new ColumnIndices(realm.e_4.l);
    }

    /**
     * Realm checks here that the column info has been loaded; this schema makes it on demand, so
     * it is always there.
     */
    public void a() {
    }

    public ColumnInfo a(Class<?> clazz) {
        return f.a(clazz);
    }

    public RealmObjectSchema b(Class<?> clazz) {
        return new RealmObjectSchema(c(clazz));
    }

    public Table c(Class<?> clazz) {
        return realm.g.getTable(clazz, realm.e_4.l);
    }
}
