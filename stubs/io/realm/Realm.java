package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.data.realm.L;
import app.data.realm.M;
import e.a.c.b.b_2;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

/**
 * Stand-in for Realm's Realm: an in-memory store of objects (Realm's own library needs a native
 * library that cannot be loaded here). init(Context) sets the default configuration, which
 * L.f() opens. A transaction runs asynchronously: it is queued on the main looper, runs there on
 * a realm of its own and is committed, or cancelled when it throws; the success or error callback
 * then runs on the main thread, and the change listeners are told after it. RealmInstance and L
 * extend this class with the names the app's code calls.
 */
public class Realm extends BaseRealm {
    /** Realm's annotation processor generates the mediator of the app's classes under this name. */
    private static final String DEFAULT_MEDIATOR = "app.data.realm.DefaultRealmModuleMediator";

    private static RealmConfiguration defaultConfiguration;

    public final RealmSchema l_2;

    protected Realm(RealmConfiguration configuration) {
        super(configuration);
        this.l_2 = new RealmSchema(this);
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

    /** The schema (Realm's getSchema). */
    public RealmSchema c() {
        return l_2;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        b();
        return new RealmQuery<>(this, clazz);
    }

    public M executeTransactionAsync(L.a_2 transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public M executeTransactionAsync(L.a_2 transaction, L.a_2.b_2 onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * A transaction that throws is cancelled and its error goes to onError; without onError it is
     * thrown on the main thread.
     */
    public M executeTransactionAsync(L.a_2 transaction, L.a_2.b_2 onSuccess, L.a_2.a_3 onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        b();
        RealmConfiguration configuration = e_4;
        return new b_2(new Handler(Looper.getMainLooper()), () -> {
            Throwable failure = null;
            L realm = new L(configuration);
            try {
                realm.beginTransaction();
                transaction.a(realm);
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
