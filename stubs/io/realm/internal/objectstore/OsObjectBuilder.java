package io.realm.internal.objectstore;

import java.util.Set;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

/**
 * Stand-in for Realm's OsObjectBuilder: collects every column value of an object, then writes them
 * to a new row (createNewObject()) or to the row that has the same primary key
 * (updateExistingObject(), which adds the row when there is none).
 */
public class OsObjectBuilder {
    private final Table table;
    private final Object[] values;

    /**
     * flags is ignored here, unlike Realm, which skips unchanged values under
     * CHECK_SAME_VALUES_BEFORE_SET.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
        this.values = new Object[(int) maxColumnIndex];
    }

    public void a(long columnIndex, Object value) {
        values[(int) columnIndex] = value;
    }

    public UncheckedRow createNewObject() {
        long rowIndex = table.createRow();
        write(rowIndex);
        return table.f(rowIndex);
    }

    public void updateExistingObject() {
        long keyColumn = table.getPrimaryKey();
        long rowIndex = table.findFirst(keyColumn, values[(int) keyColumn]);
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.createRow();
        }
        write(rowIndex);
    }

    private void write(long rowIndex) {
        for (int column = 0; column < values.length; column++) {
            table.set(rowIndex, column, values[column]);
        }
    }
}
