package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.async.RealmAsyncTaskImpl;

/**
 * Stand-in for Realm's Realm: an in-memory store of objects (Realm's own library needs a native
 * library that cannot be loaded here). init(Context) sets the default configuration, which
 * getDefaultInstance() opens. A transaction runs asynchronously: it is queued on the main looper,
 * runs there on a realm of its own and is committed, or cancelled when it throws; the success or
 * error callback then runs on the main thread, and the change listeners are told after it.
 */
public class Realm extends BaseRealm {
    /** Realm's annotation processor generates the mediator of the app's classes under this name. */
    private static final String DEFAULT_MEDIATOR = "app.data.realm.DefaultRealmModuleMediator";

    private static RealmConfiguration defaultConfiguration;

    /** Realm's Transaction: execute(realm) runs inside the transaction, on the transaction's own realm. */
    public interface Transaction {
        void execute(Realm realm);

        /** Realm's Transaction.OnSuccess. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Realm's Transaction.OnError. */
        interface OnError {
            void onError(Throwable error);
        }
    }

    private final RealmSchema schema;

    protected Realm(RealmConfiguration configuration) {
        super(configuration);
        this.schema = new RealmSchema(this);
    }

    /** Makes the default configuration: the store "default.realm" in the app's files directory. */
    public static synchronized void init(Context context) {
        RealmProxyMediator mediator;
        try {
            mediator = (RealmProxyMediator) Class.forName(DEFAULT_MEDIATOR).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not make the mediator " + DEFAULT_MEDIATOR, e);
        }
        String path = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
        defaultConfiguration = new RealmConfiguration(path, mediator);
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** A new realm on the default configuration; Realm.init(Context) must have made it. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Realm hands out one reference-counted instance per thread; each call here makes a new
        // one.
        return new Realm(configuration);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Writes the object to the row with its primary key, adding the row if there is none. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return configuration.getSchemaMediator().copyOrUpdate(this, object, true, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }

    /** Writes each object like copyToRealmOrUpdate(object); the objects are taken before the first write. */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> toWrite = new ArrayList<>();
        // Realm returns an empty list for null objects; this stub throws on null.
        for (E object : objects) {
            toWrite.add(object);
        }
        List<E> written = new ArrayList<>();
        for (E object : toWrite) {
            written.add(copyToRealmOrUpdate(object));
        }
        return written;
    }

    /** Unmanaged copies of the objects. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            // Realm rejects unmanaged or deleted objects here; this stub passes each one to the
            // mediator as it is.
            copies.add(configuration.getSchemaMediator().createDetachedCopy(object));
        }
        return copies;
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        schema.getTable(clazz).clear();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * A transaction that throws is cancelled and its error goes to onError; without onError it is
     * thrown on the main thread.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                  Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        // Realm runs the transaction on a background thread; here it runs on the main looper.
        return new RealmAsyncTaskImpl(new Handler(Looper.getMainLooper()), () -> {
            Throwable failure = null;
            Realm realm = new Realm(configuration);
            try {
                realm.beginTransaction();
                transaction.execute(realm);
                realm.commitTransaction();
            } catch (Throwable e) {
                failure = e;
            } finally {
                realm.close();
            }
            if (failure == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                RealmException error = new RealmException("Async transaction failed");
                error.initCause(failure);
                throw error;
            }
        });
    }
}
