package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's OsObjectSchemaInfo: the columns of one stored class, in the order they were
 * added, and which of them is the primary key. Values keep their Java types, so the field types
 * the builder is given are not kept.
 */
public class OsObjectSchemaInfo {
    final String className;
    final List<String> columns;
    final long primaryKey;

    private OsObjectSchemaInfo(String className, List<String> columns, long primaryKey) {
        this.className = className;
        this.columns = columns;
        this.primaryKey = primaryKey;
    }

    /** The number of columns, one past the highest column index. */
    public long getMaxColumnIndex() {
        return columns.size();
    }

    long columnIndex(String columnName) {
        int index = columns.indexOf(columnName);
        return index < 0 ? Table.NO_MATCH : index;
    }

    public static class Builder {
        private final String className;
        private final List<String> columns = new ArrayList<>();
        private long primaryKey = Table.NO_MATCH;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        /**
         * The required flag is dropped, so null is never refused, unlike Realm.
         */
        public Builder a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            if (isPrimaryKey) {
                primaryKey = columns.size();
            }
            columns.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(columns), primaryKey);
        }
    }
}
