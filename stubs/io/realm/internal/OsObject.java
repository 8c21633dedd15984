package io.realm.internal;

/**
 * Stand-in for Realm's OsObject: creates the row of a new object under its primary key.
 */
public final class OsObject {

    private OsObject() {
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        // There is no duplicate key check here, while Realm throws on a duplicate.
        long rowIndex = table.createRow();
        table.set(rowIndex, primaryKeyColumnIndex, primaryKeyValue);
        return rowIndex;
    }
}
