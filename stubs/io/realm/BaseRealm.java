package io.realm;

import java.io.Closeable;
import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

/**
 * Stand-in for Realm's BaseRealm: an open realm on the store of its configuration's path, usable on
 * the thread that opened it until it is closed. c is the hand-over a generated proxy reads when it
 * is made for a row.
 */
public abstract class BaseRealm implements Closeable {

    /** What a proxy being made is bound to; set just before the proxy is made, cleared after. */
    public static final class RealmObjectContext {
        public BaseRealm a;
        public Row b;
        public ColumnInfo c;
        public boolean d;
        public List<String> e;

        public void a() {
            a = null;
            b = null;
            c = null;
            d = false;
            e = null;
        }
    }

    public static final ThreadLocal<RealmObjectContext> c = ThreadLocal.withInitial(RealmObjectContext::new);

    /** The id of the thread that opened the realm. */
    public final long d_4;
    public final RealmConfiguration e_4;
    public final OsSharedRealm g;

    protected BaseRealm(RealmConfiguration configuration) {
        this.d_4 = Thread.currentThread().getId();
        this.e_4 = configuration;
        this.g = new OsSharedRealm(configuration.f);
    }

    /** Throws when the realm is closed or used from another thread. */
    public void checkIfValid() {
        if (g.isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (d_4 != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** checkIfValid under its obfuscated name, which the generated UserBeanRealmProxy calls. */
    public void b() {
        checkIfValid();
    }

    public boolean isInTransaction() {
        return g.isInTransaction();
    }

    public boolean isClosed() {
        return g.isClosed();
    }

    public void beginTransaction() {
        checkIfValid();
        g.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        g.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        g.cancelTransaction();
    }

    /** Closes the realm; an open transaction is cancelled. Closing twice does nothing more. */
    @Override
    public void close() {
        g.close();
    }
}
