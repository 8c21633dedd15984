package app.data.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Stand-in for Realm's Realm under the name the history screen uses: checkValid is checkIfValid,
 * executeAsync is executeTransactionAsync. L extends it, so every realm the app opens is one.
 */
public class RealmInstance extends Realm {

    /** Realm's Transaction: a(realm) runs inside the transaction, on the transaction's own realm. */
    public interface Transaction {
        void a(L realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    protected RealmInstance(RealmConfiguration configuration) {
        super(configuration);
    }

    public void checkValid() {
        b();
    }

    public M executeAsync(L.a_2 transaction) {
        return executeTransactionAsync(transaction);
    }

    public M executeAsync(L.a_2 transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess == null ? null : onSuccess::onSuccess);
    }
}
