package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's TableQuery: equality conditions on columns of one table, all of which a row
 * must meet.
 */
public class TableQuery {
    public final Table table;
    private final List<Long> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    TableQuery(Table table) {
        this.table = table;
    }

    public TableQuery equalTo(long columnIndex, Object value) {
        columns.add(columnIndex);
        values.add(value);
        return this;
    }

    boolean matches(Object[] row) {
        for (int i = 0; i < columns.size(); i++) {
            if (!Table.equal(row[columns.get(i).intValue()], values.get(i))) {
                return false;
            }
        }
        return true;
    }

    public TableQuery copy() {
        TableQuery copy = new TableQuery(table);
        copy.columns.addAll(columns);
        copy.values.addAll(values);
        return copy;
    }
}
