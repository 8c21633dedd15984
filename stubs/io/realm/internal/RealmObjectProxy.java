package io.realm.internal;

import e.a.c.s;
import io.realm.RealmModel;

/**
 * Stand-in for Realm's RealmObjectProxy: a generated proxy, a managed object bound to a row; see
 * e.a.c.s, its obfuscated name, which declares g() and j().
 */
public interface RealmObjectProxy extends s {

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
