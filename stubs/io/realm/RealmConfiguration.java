package io.realm;

import io.realm.internal.RealmProxyMediator;

/**
 * Stand-in for Realm's RealmConfiguration: the path that names the store (every realm opened on
 * the same path sees the same data) and the mediator of the stored classes.
 */
public final class RealmConfiguration {
    private final String path;
    private final RealmProxyMediator schemaMediator;

    public RealmConfiguration(String path, RealmProxyMediator mediator) {
        this.path = path;
        this.schemaMediator = mediator;
    }

    public String getPath() {
        return path;
    }

    public RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }
}
