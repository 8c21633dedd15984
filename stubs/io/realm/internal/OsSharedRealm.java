package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.internal.android.AndroidCapabilities;

/**
 * Stand-in for Realm's OsSharedRealm: one open handle on the in-memory store of a path. All handles
 * of a path share the tables. One handle at a time writes, inside a transaction; a cancelled
 * transaction puts the rows back as they were, a committed one tells the change observers of every
 * open handle, on the main looper.
 */
public final class OsSharedRealm {

    /** Told after each commit which tables it changed. */
    public interface Observer {
        void onCommit(Set<Table> changedTables);
    }

    /**
     * Stores live only in memory for the process, while Realm keeps each path in a file that
     * outlives it.
     */
    private static final Map<String, Storage> STORAGES = new HashMap<>();

    public final AndroidCapabilities capabilities = new AndroidCapabilities();
    final Storage storage;
    private final List<Observer> observers = new ArrayList<>();
    private boolean inTransaction;
    private boolean closed;

    public OsSharedRealm(String path) {
        synchronized (STORAGES) {
            Storage found = STORAGES.get(path);
            if (found == null) {
                found = new Storage();
                STORAGES.put(path, found);
            }
            storage = found;
        }
        storage.open.add(this);
    }

    /** The table of the class, made from the mediator's schema the first time it is asked for. */
    public Table getTable(Class<?> clazz, RealmProxyMediator mediator) {
        String name = clazz.getSimpleName();
        Table table = storage.tables.get(name);
        if (table == null) {
            table = new Table(storage, mediator.getExpectedObjectSchemaInfo(clazz));
            storage.tables.put(name, table);
        }
        return table;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        // This throws while any handle of the path is writing; Realm instead blocks until the
        // other transaction ends.
        if (storage.writer != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        storage.writer = this;
        inTransaction = true;
        storage.changed.clear();
        for (Table table : storage.tables.values()) {
            Map<Long, Object[]> rows = new LinkedHashMap<>();
            for (Map.Entry<Long, Object[]> row : table.rows.entrySet()) {
                rows.put(row.getKey(), row.getValue().clone());
            }
            storage.saved.put(table, rows);
            storage.savedIndices.put(table, table.nextIndex);
        }
    }

    public void commitTransaction() {
        checkWriter();
        endTransaction();
        if (storage.changed.isEmpty()) {
            return;
        }
        Set<Table> changed = new HashSet<>(storage.changed);
        Handler main = new Handler(Looper.getMainLooper());
        for (OsSharedRealm realm : new ArrayList<>(storage.open)) {
            List<Observer> toTell = new ArrayList<>(realm.observers);
            main.post(() -> {
                for (Observer observer : toTell) {
                    if (!realm.closed && realm.observers.contains(observer)) {
                        observer.onCommit(changed);
                    }
                }
            });
        }
    }

    public void cancelTransaction() {
        checkWriter();
        for (Table table : storage.tables.values()) {
            table.rows.clear();
            Map<Long, Object[]> rows = storage.saved.get(table);
            if (rows != null) {
                table.rows.putAll(rows);
                table.nextIndex = storage.savedIndices.get(table);
            }
        }
        storage.version++;
        endTransaction();
    }

    private void checkWriter() {
        if (!inTransaction) {
            throw new IllegalStateException("Not inside a write transaction.");
        }
    }

    private void endTransaction() {
        inTransaction = false;
        storage.writer = null;
        storage.saved.clear();
        storage.savedIndices.clear();
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Cancels an open transaction and stops telling this handle's observers. */
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        observers.clear();
        storage.open.remove(this);
    }

    /** The data of one path, shared by its handles. */
    static final class Storage {
        final Map<String, Table> tables = new HashMap<>();
        final List<OsSharedRealm> open = new ArrayList<>();
        final Set<Table> changed = new HashSet<>();
        final Map<Table, Map<Long, Object[]>> saved = new HashMap<>();
        final Map<Table, Long> savedIndices = new HashMap<>();
        OsSharedRealm writer;
        long version;

        void checkWritable() {
            if (writer == null) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        void changed(Table table) {
            changed.add(table);
            version++;
        }
    }
}
