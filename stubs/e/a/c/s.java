package e.a.c;

import io.realm.ProxyState;

/**
 * Stand-in for Realm's RealmObjectProxy under its obfuscated name (io.realm.internal.RealmObjectProxy
 * extends it): a managed object bound to a row. g() binds a new proxy to the row handed over in
 * BaseRealm.c; j() returns that binding.
 */
public interface s {
    void g();

    ProxyState<?> j();
}
