package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.RealmChangeListener;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Stand-in for Realm's OsResults: the rows a query finds, worked out again on every read so they
 * always show the committed data, and the change listeners of the results built on them.
 */
public final class OsResults implements OsSharedRealm.Observer {
    private final OsSharedRealm sharedRealm;
    private final TableQuery query;
    private final DescriptorOrdering ordering;
    private final List<RealmChangeListener<Object>> listeners = new ArrayList<>();
    private Object collection;

    public OsResults(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering) {
        this.sharedRealm = sharedRealm;
        this.query = query;
        this.ordering = ordering;
    }

    public static OsResults createFromQuery(OsSharedRealm sharedRealm, TableQuery query) {
        return new OsResults(sharedRealm, query, new DescriptorOrdering());
    }

    /** The first row found, or null. */
    public UncheckedRow firstUncheckedRow() {
        List<Long> rows = rowIndices();
        return rows.isEmpty() ? null : query.table.f(rows.get(0));
    }

    /** Removes every change listener. */
    public void removeAllListeners() {
        listeners.clear();
        sharedRealm.removeObserver(this);
    }

    public Table getTable() {
        return query.table;
    }

    public TableQuery getQuery() {
        return query;
    }

    public DescriptorOrdering getOrdering() {
        return ordering;
    }

    /** Changes whenever the store is written, so a copy of the results can tell it is stale. */
    public long version() {
        return sharedRealm.storage.version;
    }

    public List<Long> rowIndices() {
        List<Long> rows = new ArrayList<>();
        for (Map.Entry<Long, Object[]> row : query.table.rows.entrySet()) {
            if (query.matches(row.getValue())) {
                rows.add(row.getKey());
            }
        }
        ordering.sort(query.table, rows);
        return rows;
    }

    /** Calls the listener with the collection after each commit that changes the table. */
    @SuppressWarnings("unchecked")
    public <T> void addListener(T collection, RealmChangeListener<T> listener) {
        if (listeners.isEmpty()) {
            sharedRealm.addObserver(this);
        }
        // Only the last collection is kept, so every listener gets it, whereas Realm passes each
        // listener its own.
        this.collection = collection;
        // A listener added twice is called twice here, whereas Realm adds it once.
        listeners.add((RealmChangeListener<Object>) listener);
    }

    /** Tells the listeners, on the main looper, that the results have been found. */
    public void loadAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!sharedRealm.isClosed()) {
                notifyListeners();
            }
        });
    }

    @Override
    public void onCommit(Set<Table> changedTables) {
        if (changedTables.contains(query.table)) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (RealmChangeListener<Object> listener : new ArrayList<>(listeners)) {
            listener.onChange(collection);
        }
    }
}
