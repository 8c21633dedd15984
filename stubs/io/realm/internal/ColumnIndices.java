package io.realm.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's ColumnIndices: the column info of each stored class, made by the mediator
 * the first time it is asked for (null for a class without a generated proxy).
 */
public final class ColumnIndices {
    private final RealmProxyMediator mediator;
    private final Map<Class<?>, ColumnInfo> infos = new HashMap<>();

    public ColumnIndices(RealmProxyMediator mediator) {
        this.mediator = mediator;
    }

    public ColumnInfo getColumnInfo(Class<?> clazz) {
        if (!infos.containsKey(clazz)) {
            OsObjectSchemaInfo schema = mediator.getExpectedObjectSchemaInfo(clazz);
            infos.put(clazz, mediator.createColumnInfo(clazz, new OsSchemaInfo(Collections.singletonList(schema))));
        }
        return infos.get(clazz);
    }
}
