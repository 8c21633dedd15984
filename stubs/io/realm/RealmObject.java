package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Stand-in for Realm's RealmObject, the base of the stored beans. A bean made by the app is
 * unmanaged; only a generated proxy (UserBeanRealmProxy) is bound to a row, which its constructor
 * does here through realm$injectObjectContext().
 */
public abstract class RealmObject implements RealmModel {

    public RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /** False for a managed object whose row is gone or whose realm is closed. */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state.f != null && !state.f.isClosed() && state.d.isValid();
        }
        return object != null;
    }

    /** Deletes the row of a managed object; needs a transaction. */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> state = ((RealmObjectProxy) this).realmGet$proxyState();
        state.f.checkIfValid();
        Row row = state.d;
        row.a().deleteRow(row.getIndex());
    }

    /** Calls the listener with this object, on the main thread, after each commit that changes its table. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        // A null listener is not refused here, while Realm throws for it.
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        ((ProxyState<E>) ((RealmObjectProxy) this).realmGet$proxyState()).addChangeListener(listener);
    }
}
