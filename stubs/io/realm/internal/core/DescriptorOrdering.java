package io.realm.internal.core;

import java.util.ArrayList;
import java.util.List;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's DescriptorOrdering: the sorts applied to the rows a query finds. Each sort
 * orders the rows again and keeps the earlier order among equal values, so the sort added last
 * decides first.
 */
public class DescriptorOrdering {
    private final List<Long> columns = new ArrayList<>();
    private final List<Boolean> ascending = new ArrayList<>();

    public DescriptorOrdering() {
    }

    public void appendSort(long columnIndex, boolean ascending) {
        columns.add(columnIndex);
        this.ascending.add(ascending);
    }

    public void sort(Table table, List<Long> rowIndices) {
        for (int i = 0; i < columns.size(); i++) {
            long column = columns.get(i);
            int sign = ascending.get(i) ? 1 : -1;
            rowIndices.sort((x, y) -> sign * Table.compare(table.get(x, column), table.get(y, column)));
        }
    }

    public DescriptorOrdering copy() {
        DescriptorOrdering copy = new DescriptorOrdering();
        copy.columns.addAll(columns);
        copy.ascending.addAll(ascending);
        return copy;
    }
}
