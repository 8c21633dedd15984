package app.data.realm;

import com.jalrolor.core.bean.user.UserBean;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mediator of the app's stored classes, the part Realm's annotation processor generates: the
 * primary key of each class, which the repositories look their records up by, and UserBean, which
 * is read and written through its generated UserBeanRealmProxy. The other classes are stored field
 * by field, as RealmProxyMediator does.
 */
public class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Keyed by full class name, so a bean moved or renamed without updating this map gets no
     * primary key.
     */
    private static final Map<String, String> PRIMARY_KEYS = new HashMap<>();

    static {
        PRIMARY_KEYS.put("com.jalrolor.core.bean.WareBean", "sid");
        PRIMARY_KEYS.put("com.jalrolor.core.bean.MessageBean", "sid");
        PRIMARY_KEYS.put("com.jalrolor.core.bean.wxy.detail.DetailBean", "sid");
        PRIMARY_KEYS.put("com.jalrolor.core.bean.HistoryBean", "keyword");
        PRIMARY_KEYS.put("com.jalrolor.core.bean.ActiveBean", "date");
    }

    @Override
    protected String primaryKey(Class<?> clazz) {
        // A class missing from the map gives null, meaning it has no primary key.
        return PRIMARY_KEYS.get(clazz.getName());
    }

    @Override
    public OsObjectSchemaInfo getExpectedObjectSchemaInfo(Class<?> clazz) {
        // Only UserBean uses its generated proxy; every other class goes to the superclass.
        return clazz == UserBean.class ? UserBeanRealmProxy.expectedObjectSchemaInfo : super.getExpectedObjectSchemaInfo(clazz);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<?> clazz, OsSchemaInfo schemaInfo) {
        return clazz == UserBean.class ? UserBeanRealmProxy.createColumnInfo(schemaInfo) : super.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
                                      boolean acceptDefaultValue, List<String> excludeFields) {
        if (clazz != UserBean.class) {
            return super.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
        }
        // The proxy constructor reads its realm, row and column info from this per-thread context,
        // so the context must be filled before the proxy is built.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        try {
            context.realm = (BaseRealm) baseRealm;
            context.row = row;
            context.columnInfo = columnInfo;
            context.acceptDefaultValue = acceptDefaultValue;
            context.excludedFields = excludeFields;
            return clazz.cast(new UserBeanRealmProxy());
        } finally {
            // Cleared even when construction throws, so the next object built on this thread never
            // picks up this row.
            context.clear();
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        if (object instanceof UserBean) {
            // Raw cast, because the proxy takes the cache with its own generic type.
            UserBeanRealmProxy.insertOrUpdate(realm, (UserBean) object, (Map) cache);
        } else {
            super.insertOrUpdate(realm, object, cache);
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (!(object instanceof UserBean)) {
            return super.copyOrUpdate(realm, object, update, cache, flags);
        }
        // Column info comes from this realm's schema, so it matches the realm being written.
        UserBeanRealmProxy.UserBeanColumnInfo columnInfo = (UserBeanRealmProxy.UserBeanColumnInfo) realm.getSchema().getColumnInfo(UserBean.class);
        return modelClass(object).cast(UserBeanRealmProxy.copyOrUpdate(realm, columnInfo, (UserBean) object, update, cache, flags));
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E object) {
        // Only a managed proxy is copied through UserBeanRealmProxy; an unmanaged UserBean goes to
        // the superclass.
        if (!(object instanceof UserBeanRealmProxy)) {
            return super.createDetachedCopy(object);
        }
        // Depth 0 up to Integer.MAX_VALUE copies linked objects at every depth.
        return modelClass(object).cast(UserBeanRealmProxy.createDetachedCopy((UserBean) object, 0, Integer.MAX_VALUE, new HashMap<>()));
    }
}
