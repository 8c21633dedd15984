package io.realm;

import io.realm.internal.RealmProxyMediator;

/**
 * Stand-in for Realm's RealmConfiguration: f is the path that names the store (every realm opened
 * on the same path sees the same data), l the mediator of the stored classes.
 */
public final class RealmConfiguration {
    public final String f;
    public final RealmProxyMediator l;

    public RealmConfiguration(String path, RealmProxyMediator mediator) {
        this.f = path;
        this.l = mediator;
    }
}
