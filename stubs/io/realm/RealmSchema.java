package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's RealmSchema: the tables of a realm and, in columnIndices, the column info of
 * the classes that have a generated proxy.
 */
public class RealmSchema {
    public final ColumnIndices columnIndices;
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
        this.columnIndices = new ColumnIndices(realm.configuration.getSchemaMediator());
    }

    /**
     * Realm checks here that the column info has been loaded; this schema makes it on demand, so
     * it is always there.
     */
    public void checkIndices() {
    }

    public ColumnInfo getColumnInfo(Class<?> clazz) {
        return columnIndices.getColumnInfo(clazz);
    }

    public RealmObjectSchema getSchemaForClass(Class<?> clazz) {
        return new RealmObjectSchema(getTable(clazz));
    }

    public Table getTable(Class<?> clazz) {
        return realm.sharedRealm.getTable(clazz, realm.configuration.getSchemaMediator());
    }
}
