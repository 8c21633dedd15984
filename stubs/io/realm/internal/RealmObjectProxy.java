package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Stand-in for Realm's RealmObjectProxy: a generated proxy, a managed object bound to a row.
 * realm$injectObjectContext() binds a new proxy to the row handed over in BaseRealm.objectContext;
 * realmGet$proxyState() returns that binding.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /** An unmanaged copy and the smallest depth it was reached at, while copying out of the store. */
    class CacheData<E extends RealmModel> {
        public int a;
        public final E b;

        public CacheData(int minDepth, E object) {
            this.a = minDepth;
            this.b = object;
        }
    }
}
