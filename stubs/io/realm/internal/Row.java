package io.realm.internal;

/**
 * Stand-in for Realm's Row: one stored object's values, read and written by column index.
 */
public interface Row {
    long getIndex();

    /** The table the row is in. */
    Table a();

    String n(long columnIndex);

    long b(long columnIndex);

    /** Sets the column to null. */
    void i(long columnIndex);

    void setString(long columnIndex, String value);

    void b(long columnIndex, long value);

    /** False once the row is deleted, and for a row not yet found. */
    boolean isValid();
}
