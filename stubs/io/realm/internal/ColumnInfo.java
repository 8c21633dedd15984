package io.realm.internal;

/**
 * Stand-in for Realm's ColumnInfo: the base of a generated proxy's column indices, each looked up by
 * name in the class's schema.
 */
public abstract class ColumnInfo {

    /**
     * Both arguments are ignored, while Realm refuses copies into an immutable info.
     */
    protected ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String realmName, OsObjectSchemaInfo objectSchemaInfo) {
        long columnIndex = objectSchemaInfo.columnIndex(realmName);
        if (columnIndex == Table.NO_MATCH) {
            throw new IllegalArgumentException("Field '" + javaName + "' is not in the schema of " + objectSchemaInfo.className);
        }
        return columnIndex;
    }

    protected abstract void copyColumnInfo(ColumnInfo src, ColumnInfo dst);
}
