package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

/**
 * Stand-in for Realm's ProxyState: what a managed object is bound to, its realm (f) and row (d),
 * with the flags that hold while the object is being made (c, until b() ends it; g, whether the
 * default values its constructor sets are written) and its change listeners.
 */
public final class ProxyState<E extends RealmModel> implements OsSharedRealm.Observer {
    public boolean c = true;
    public Row d;
    public BaseRealm f;
    public boolean g;
    public List<String> h;

    private final E model;
    private final List<RealmChangeListener<E>> listeners = new ArrayList<>();

    public ProxyState(E model) {
        this.model = model;
    }

    /** Ends the construction of the object. */
    public void b() {
        c = false;
        h = null;
    }

    void addChangeListener(RealmChangeListener<E> listener) {
        f.checkIfValid();
        if (listeners.isEmpty()) {
            f.sharedRealm.addObserver(this);
        }
        listeners.add(listener);
    }

    /** Binds the object to the row its pending query found, and tells the listeners. */
    public void onQueryFinished(Row row) {
        d = row;
        notifyListeners();
    }

    @Override
    public void onCommit(Set<Table> changedTables) {
        // Listeners fire on any commit to the row's table, while Realm notifies only when this
        // object changed.
        if (d instanceof UncheckedRow && changedTables.contains(d.a())) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (RealmChangeListener<E> listener : new ArrayList<>(listeners)) {
            listener.onChange(model);
        }
    }
}
