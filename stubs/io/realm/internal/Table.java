package io.realm.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm's Table: the rows of one stored class, kept in memory in insertion order. A
 * row is an array of column values under a key that is never reused; the columns come from the
 * class's OsObjectSchemaInfo. Every write needs an open transaction and is reported to the
 * listeners when the transaction commits. The native* methods take the table's pointer, as the
 * generated proxies call them.
 */
public class Table {
    public static final long NO_MATCH = -1;

    private static final Map<Long, Table> BY_POINTER = new HashMap<>();
    private static long lastPointer;

    final OsSharedRealm.Storage storage;
    final OsObjectSchemaInfo schema;
    final LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();
    long nextIndex;
    private final long nativePtr;

    Table(OsSharedRealm.Storage storage, OsObjectSchemaInfo schema) {
        this.storage = storage;
        this.schema = schema;
        synchronized (BY_POINTER) {
            // The pointer is a counter used as a key into BY_POINTER, not a native address as in
            // Realm, and a table is never removed from that map.
            nativePtr = ++lastPointer;
            BY_POINTER.put(nativePtr, this);
        }
    }

    private static Table of(long nativePtr) {
        synchronized (BY_POINTER) {
            return BY_POINTER.get(nativePtr);
        }
    }

    /** The name of the stored class. */
    public String d() {
        return schema.className;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    /** The index of the named column, or NO_MATCH. */
    public long getColumnIndex(String columnName) {
        return schema.columnIndex(columnName);
    }

    /** The column of the primary key, or NO_MATCH for a class without one. */
    public long getPrimaryKey() {
        return schema.primaryKey;
    }

    /** The first row whose column is null, or NO_MATCH. */
    public long a(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public long a(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public UncheckedRow f(long rowIndex) {
        return new UncheckedRow(this, rowIndex);
    }

    /** A query over all rows, narrowed by its conditions. */
    public TableQuery where() {
        return new TableQuery(this);
    }

    /** Sets the column to null. */
    public void a(long columnIndex, long rowIndex, boolean isDefault) {
        set(rowIndex, columnIndex, null);
    }

    public void a(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    public void b(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return of(nativeTablePtr).findFirst(columnIndex, null);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return of(nativeTablePtr).findFirst(columnIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        of(nativeTablePtr).set(rowIndex, columnIndex, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        of(nativeTablePtr).set(rowIndex, columnIndex, null);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        of(nativeTablePtr).set(rowIndex, columnIndex, value);
    }

    public long findFirst(long columnIndex, Object value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            if (equal(row.getValue()[(int) columnIndex], value)) {
                return row.getKey();
            }
        }
        return NO_MATCH;
    }

    public Object get(long rowIndex, long columnIndex) {
        return values(rowIndex)[(int) columnIndex];
    }

    public void set(long rowIndex, long columnIndex, Object value) {
        storage.checkWritable();
        values(rowIndex)[(int) columnIndex] = value;
        storage.changed(this);
    }

    public long createRow() {
        storage.checkWritable();
        long rowIndex = nextIndex++;
        rows.put(rowIndex, new Object[schema.columns.size()]);
        storage.changed(this);
        return rowIndex;
    }

    public void deleteRow(long rowIndex) {
        storage.checkWritable();
        values(rowIndex);
        rows.remove(rowIndex);
        storage.changed(this);
    }

    public void clear() {
        storage.checkWritable();
        rows.clear();
        storage.changed(this);
    }

    private Object[] values(long rowIndex) {
        Object[] values = rows.get(rowIndex);
        if (values == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return values;
    }

    /** Equality of stored values; numbers are equal by value whatever their boxed type. */
    public static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Order of stored values, null first. */
    @SuppressWarnings("unchecked")
    public static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
