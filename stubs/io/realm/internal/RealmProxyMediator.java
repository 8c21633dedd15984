package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

/**
 * Stand-in for Realm's RealmProxyMediator: how the store makes, reads and writes the objects of each
 * stored class. The app's own mediator (the one Realm's annotation processor generates) extends it,
 * names the primary keys and hands the classes that have a generated proxy to that proxy. Any other
 * class is stored field by field: its instance fields are the columns, lists and nested objects are
 * copied in and out, and an object read back is an unmanaged copy, so a change to it is kept once
 * it is written back.
 */
public abstract class RealmProxyMediator {

    /** The name of the class's primary key field, or null for a class without one. */
    protected abstract String primaryKey(Class<?> clazz);

    /**
     * Realm's generated mediator throws for a class outside its schema; this one builds a schema
     * for any class from its fields.
     */
    public OsObjectSchemaInfo getExpectedObjectSchemaInfo(Class<?> clazz) {
        List<Field> fields = fields(clazz);
        String key = primaryKey(clazz);
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(clazz.getSimpleName(), fields.size(), 0);
        for (Field field : fields) {
            builder.a(field.getName(), null, field.getName().equals(key), false, false);
        }
        return builder.build();
    }

    /** The column info of a class with a generated proxy; null for the others. */
    public ColumnInfo createColumnInfo(Class<?> clazz, OsSchemaInfo schemaInfo) {
        return null;
    }

    /** The object of a row. */
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
                                      boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = row.a();
        E object = newObject(clazz);
        for (Field field : fields(clazz)) {
            Object value = table.get(row.getIndex(), table.getColumnIndex(field.getName()));
            if (value != null || !field.getType().isPrimitive()) {
                set(field, object, copyValue(value, field.getType()));
            }
        }
        return object;
    }

    /** Writes the object to the row with its primary key, adding the row if there is none. */
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        copyOrUpdate(realm, object, true, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }

    /** Writes the object like insertOrUpdate and returns the object as stored. */
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Class<E> clazz = modelClass(object);
        Table table = realm.getSchema().getTable(clazz);
        List<Field> fields = fields(clazz);
        long rowIndex = Table.NO_MATCH;
        String key = primaryKey(clazz);
        if (update && key != null) {
            for (Field field : fields) {
                if (field.getName().equals(key)) {
                    rowIndex = table.findFirst(table.getPrimaryKey(), get(field, object));
                }
            }
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.createRow();
        }
        for (Field field : fields) {
            // A nested object is kept as a detached copy inside this row, not as a row of its own
            // table as in Realm, so it cannot be queried or shared between objects.
            table.set(rowIndex, table.getColumnIndex(field.getName()), copyValue(get(field, object), Object.class));
        }
        return newInstance(clazz, realm, table.f(rowIndex), null, false, Collections.emptyList());
    }

    /** An unmanaged copy of the object, its lists and nested objects copied too. */
    public <E extends RealmModel> E createDetachedCopy(E object) {
        Class<E> clazz = modelClass(object);
        E copy = newObject(clazz);
        for (Field field : fields(clazz)) {
            set(field, copy, copyValue(get(field, object), field.getType()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, Class<?> type) {
        if (value instanceof List) {
            boolean concrete = List.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers());
            List<Object> list = concrete ? (List<Object>) newObject(type) : new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copyValue(item, Object.class));
            }
            return list;
        }
        return value instanceof RealmModel ? createDetachedCopy((RealmModel) value) : value;
    }

    /** The stored class of an object, which for a proxy is the class it extends. */
    @SuppressWarnings("unchecked")
    protected static <E extends RealmModel> Class<E> modelClass(E object) {
        Class<?> clazz = object.getClass();
        return (Class<E>) (object instanceof RealmObjectProxy ? clazz.getSuperclass() : clazz);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields marked @Ignore are still stored here, unlike Realm, which leaves them
                // out; only static, transient and synthetic fields are skipped.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static <T> T newObject(Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz.getName(), e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
