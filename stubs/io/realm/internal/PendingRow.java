package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import io.realm.ProxyState;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Stand-in for Realm's PendingRow: the row of a find-first that runs later
 * on the main looper. Until then it cannot be read; once run, the object given to setFrontEnd is
 * bound to the row found (or to no row) and its change listeners are called.
 */
public final class PendingRow implements Row {
    private final OsSharedRealm sharedRealm;
    private final TableQuery query;
    private final DescriptorOrdering ordering;
    private ProxyState<?> frontEnd;

    /**
     * returnCheckedRow is ignored, so the row is always unchecked, while Realm gives a checked row
     * when it is true.
     */
    public PendingRow(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering, boolean returnCheckedRow) {
        this.sharedRealm = sharedRealm;
        this.query = query;
        this.ordering = ordering;
        new Handler(Looper.getMainLooper()).post(this::execute);
    }

    /**
     * Sets the object that takes the row when the query has run.
     */
    public void setFrontEnd(ProxyState<?> frontEnd) {
        this.frontEnd = frontEnd;
    }

    private void execute() {
        if (sharedRealm.isClosed()) {
            return;
        }
        UncheckedRow row = new OsResults(sharedRealm, query, ordering).firstUncheckedRow();
        if (frontEnd != null) {
            frontEnd.onQueryFinished(row != null ? row : query.table.f(Table.NO_MATCH));
        }
    }

    private static IllegalStateException pending() {
        return new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public long getIndex() {
        throw pending();
    }

    @Override
    public Table a() {
        throw pending();
    }

    @Override
    public String n(long columnIndex) {
        throw pending();
    }

    @Override
    public long b(long columnIndex) {
        throw pending();
    }

    @Override
    public void i(long columnIndex) {
        throw pending();
    }

    @Override
    public void setString(long columnIndex, String value) {
        throw pending();
    }

    @Override
    public void b(long columnIndex, long value) {
        throw pending();
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
