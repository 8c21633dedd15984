package io.realm;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's RealmObjectSchema: b is the table of the class.
 */
public class RealmObjectSchema {
    public final Table b;

    RealmObjectSchema(Table table) {
        this.b = table;
    }
}
