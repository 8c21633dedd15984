package io.realm;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's RealmObjectSchema: the table of the class.
 */
public class RealmObjectSchema {
    public final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }
}
