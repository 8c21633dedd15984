package io.realm.internal;

/**
 * Stand-in for Realm's UncheckedRow: a row of a table, found by its key. Reading a deleted row
 * throws, as reading a deleted Realm object does.
 */
public class UncheckedRow implements Row {
    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public Table a() {
        return table;
    }

    @Override
    public String n(long columnIndex) {
        return (String) table.get(index, columnIndex);
    }

    @Override
    public long b(long columnIndex) {
        Object value = table.get(index, columnIndex);
        return value == null ? 0 : ((Number) value).longValue();
    }

    @Override
    public void i(long columnIndex) {
        table.set(index, columnIndex, null);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.set(index, columnIndex, value);
    }

    @Override
    public void b(long columnIndex, long value) {
        table.set(index, columnIndex, value);
    }

    @Override
    public boolean isValid() {
        return table.rows.containsKey(index);
    }
}
