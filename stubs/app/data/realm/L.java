package app.data.realm;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

/**
 * Stand-in for Realm's Realm under its obfuscated name, the realm the app's code opens (see
 * io.realm.Realm for the store itself). f() is getDefaultInstance, b() checkIfValid, b(object)
 * copyToRealmOrUpdate, a(class) delete, a(objects) copyFromRealm, a(objects, flags)
 * copyToRealmOrUpdate of a list, a(transaction...) executeTransactionAsync, d() isInTransaction.
 */
public class L extends RealmInstance {

    /** Realm's Transaction under its obfuscated name. */
    public interface a_2 extends RealmInstance.Transaction {

        /** Realm's Transaction.OnSuccess. */
        interface b_2 extends RealmInstance.Transaction.OnSuccess {
        }

        /** Realm's Transaction.OnError. */
        interface a_3 {
            void onError(Throwable error);
        }
    }

    public L(RealmConfiguration configuration) {
        super(configuration);
    }

    /** A new realm on the default configuration; Realm.init(Context) must have made it. */
    public static L f() {
        RealmConfiguration configuration = Realm.getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new L(configuration);
    }

    /** Writes the object to the row with its primary key, adding the row if there is none. */
    public <E extends RealmModel> E b(E object) {
        b();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return e_4.l.copyOrUpdate(this, object, true, new HashMap<>(), EnumSet.noneOf(t.class));
    }

    /** Deletes every object of the class. */
    public void a(Class<? extends RealmModel> clazz) {
        b();
        l_2.c(clazz).clear();
    }

    /** Unmanaged copies of the objects. */
    public <E extends RealmModel> List<E> a(Iterable<E> objects) {
        b();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(e_4.l.createDetachedCopy(object));
        }
        return copies;
    }

    /** Writes each object like b(object); the objects are taken before the first write. */
    public <E extends RealmModel> List<E> a(Iterable<E> objects, t... flags) {
        List<E> toWrite = new ArrayList<>();
        for (E object : objects) {
            toWrite.add(object);
        }
        List<E> written = new ArrayList<>();
        for (E object : toWrite) {
            written.add(b(object));
        }
        return written;
    }

    public M a(a_2 transaction) {
        return executeTransactionAsync(transaction);
    }

    public M a(a_2 transaction, a_2.b_2 onSuccess) {
        return executeTransactionAsync(transaction, onSuccess);
    }

    public M a(a_2 transaction, a_2.b_2 onSuccess, a_2.a_3 onError) {
        return executeTransactionAsync(transaction, onSuccess, onError);
    }

    public boolean d() {
        return g.isInTransaction();
    }
}
