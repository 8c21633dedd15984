package io.realm;

import java.io.Closeable;
import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

/**
 * Stand-in for Realm's BaseRealm: an open realm on the store of its configuration's path, usable on
 * the thread that opened it until it is closed. objectContext is the hand-over a generated proxy reads when it
 * is made for a row.
 */
public abstract class BaseRealm implements Closeable {

    /** What a proxy being made is bound to; set just before the proxy is made, cleared after. */
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludedFields;

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludedFields = null;
        }
    }

    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    /** The id of the thread that opened the realm. */
    public final long threadId;
    public final RealmConfiguration configuration;
    public final OsSharedRealm sharedRealm;

    protected BaseRealm(RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.sharedRealm = new OsSharedRealm(configuration.getPath());
    }

    /** Throws when the realm is closed or used from another thread. */
    public void checkIfValid() {
        if (sharedRealm.isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** checkIfValid under its obfuscated name, which the generated UserBeanRealmProxy calls. */
    public void b() {
        checkIfValid();
    }

    public boolean isInTransaction() {
        return sharedRealm.isInTransaction();
    }

    public boolean isClosed() {
        return sharedRealm.isClosed();
    }

    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    /** Closes the realm; an open transaction is cancelled. Closing twice does nothing more. */
    @Override
    public void close() {
        // Realm throws when a realm is closed from another thread; this stub closes it from any
        // thread.
        sharedRealm.close();
    }
}
