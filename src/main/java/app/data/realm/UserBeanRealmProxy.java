/*
 * Maps the UserBean model onto a Realm table of fourteen columns: the string key pid, seven more
 * string columns and six integer columns. UserBeanColumnInfo resolves each column's index from the
 * schema once, and every managed accessor reads or writes its column on the row held in proxyState
 * through those indices. realm$injectObjectContext fills proxyState from the thread-local
 * BaseRealm.objectContext, so callers set that context, construct the proxy and then clear it, as
 * copyOrUpdate does. copyOrUpdate and insertOrUpdate move an object into a Realm, looking up an
 * existing row by pid first, while createDetachedCopy copies the data back into a plain UserBean.
 */
package app.data.realm;

import com.jalrolor.core.bean.user.UserBean;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Managed form of UserBean: it keeps no field values of its own and routes every realmGet$ and
 * realmSet$ call to the row and column indices injected into it, so its data is whatever that row
 * holds at call time.
 */
public class UserBeanRealmProxy extends UserBean
        implements RealmObjectProxy, UserBeanRealmProxyInterface {

    /**
     * Caches the column index of each UserBean property for one schema, so the accessors never
     * look columns up by name on each call.
     */
    public static final class UserBeanColumnInfo extends ColumnInfo {
        public long pidIndex;
        public long nickIndex;
        public long pswIndex;
        public long phoneIndex;
        public long utokenIndex;
        public long wechatIndex;
        public long zwechatIndex;
        public long pointsIndex;
        public long infoIndex;
        public long sexIndex;
        public long coinsIndex;
        public long loginTimeIndex;
        public long logoutTimeIndex;
        public long createTimeIndex;
        /**
         * Highest column index in the object schema, passed to OsObjectBuilder in copyOrUpdate to
         * size the builder.
         */
        public long maxColumnIndex;

        /**
         * The 14 passed to the superclass matches the fourteen properties registered below and in
         * createExpectedObjectSchemaInfo. The name "UserBean" must match that builder's class
         * name, or the lookup finds no schema for this class.
         */
        public UserBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(14, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserBean");
            this.pidIndex = this.addColumnDetails("pid", "pid", objectSchemaInfo);
            this.nickIndex = this.addColumnDetails("nick", "nick", objectSchemaInfo);
            this.pswIndex = this.addColumnDetails("psw", "psw", objectSchemaInfo);
            this.phoneIndex = this.addColumnDetails("phone", "phone", objectSchemaInfo);
            this.utokenIndex = this.addColumnDetails("utoken", "utoken", objectSchemaInfo);
            this.wechatIndex = this.addColumnDetails("wechat", "wechat", objectSchemaInfo);
            this.zwechatIndex = this.addColumnDetails("zwechat", "zwechat", objectSchemaInfo);
            this.pointsIndex = this.addColumnDetails("points", "points", objectSchemaInfo);
            this.infoIndex = this.addColumnDetails("info", "info", objectSchemaInfo);
            this.sexIndex = this.addColumnDetails("sex", "sex", objectSchemaInfo);
            this.coinsIndex = this.addColumnDetails("coins", "coins", objectSchemaInfo);
            this.loginTimeIndex = this.addColumnDetails("loginTime", "loginTime", objectSchemaInfo);
            this.logoutTimeIndex = this.addColumnDetails("logoutTime", "logoutTime", objectSchemaInfo);
            this.createTimeIndex = this.addColumnDetails("createTime", "createTime", objectSchemaInfo);
            // Read after all columns are added, so it reflects the whole object schema.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
            final UserBeanColumnInfo srcInfo = (UserBeanColumnInfo) src;
            final UserBeanColumnInfo dstInfo = (UserBeanColumnInfo) dst;
            dstInfo.pidIndex = srcInfo.pidIndex;
            dstInfo.nickIndex = srcInfo.nickIndex;
            dstInfo.pswIndex = srcInfo.pswIndex;
            dstInfo.phoneIndex = srcInfo.phoneIndex;
            dstInfo.utokenIndex = srcInfo.utokenIndex;
            dstInfo.wechatIndex = srcInfo.wechatIndex;
            dstInfo.zwechatIndex = srcInfo.zwechatIndex;
            dstInfo.pointsIndex = srcInfo.pointsIndex;
            dstInfo.infoIndex = srcInfo.infoIndex;
            dstInfo.sexIndex = srcInfo.sexIndex;
            dstInfo.coinsIndex = srcInfo.coinsIndex;
            dstInfo.loginTimeIndex = srcInfo.loginTimeIndex;
            dstInfo.logoutTimeIndex = srcInfo.logoutTimeIndex;
            dstInfo.createTimeIndex = srcInfo.createTimeIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads, and describes the table layout this proxy expects.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. All accessors, hashCode and equals dereference it and
     * proxyState, so they need the proxy to have been injected first.
     */
    public UserBeanColumnInfo columnInfo;
    public ProxyState<UserBean> proxyState;

    public UserBeanRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) { return; }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserBeanColumnInfo) context.columnInfo;
        proxyState = new ProxyState<UserBean>(this);
        proxyState.f = context.realm;
        proxyState.d = context.row;
        proxyState.g = context.acceptDefaultValue;
        proxyState.h = context.excludedFields;
    }

    @SuppressWarnings("cast")
    public String realmGet$pid() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.pidIndex);
    }

    public void realmSet$pid(String value) {
        // pid is the key the copy and insert paths search on, so it can never be rewritten through
        // the proxy. While proxyState.c is set the value is dropped; otherwise the call ends in a
        // RealmException.
        if (proxyState.c) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.f.b();
        // Primary key field 'pid' cannot be changed after object was created.
        throw new RealmException("Primary key field 'pid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$nick() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.nickIndex);
    }

    /**
     * Two write paths. While proxyState.c is set, the value is written only if proxyState.g
     * (copied from the context's acceptDefaultValue) is true, through the row's table at this
     * row's index with a trailing true. Otherwise a null value goes to the row's null setter and
     * any other string to setString.
     */
    public void realmSet$nick(String value) {
        if (proxyState.c) {
            // copyOrUpdate builds its proxies with acceptDefaultValue false, so calls reaching
            // this branch on those proxies return without writing.
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            // Null and non-null take different table calls, so a null nick is stored as null
            // rather than as a string.
            if (value == null) {
                row.a().a(columnInfo.nickIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.nickIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.f.b();
        if (value == null) {
            proxyState.d.i(columnInfo.nickIndex);
            return;
        }
        proxyState.d.setString(columnInfo.nickIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$psw() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.pswIndex);
    }

    /**
     * Same two write paths as realmSet$nick, applied to the psw column.
     */
    public void realmSet$psw(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            // As for nick, null is stored as null, not as an empty string.
            if (value == null) {
                row.a().a(columnInfo.pswIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.pswIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.f.b();
        if (value == null) {
            proxyState.d.i(columnInfo.pswIndex);
            return;
        }
        proxyState.d.setString(columnInfo.pswIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.phoneIndex);
    }

    /**
     * Same two write paths as realmSet$nick, applied to the phone column.
     */
    public void realmSet$phone(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            if (value == null) {
                row.a().a(columnInfo.phoneIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.phoneIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.f.b();
        if (value == null) {
            proxyState.d.i(columnInfo.phoneIndex);
            return;
        }
        proxyState.d.setString(columnInfo.phoneIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$utoken() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.utokenIndex);
    }

    /**
     * Same two write paths as realmSet$nick, applied to the utoken column.
     */
    public void realmSet$utoken(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            if (value == null) {
                row.a().a(columnInfo.utokenIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.utokenIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.f.b();
        if (value == null) {
            proxyState.d.i(columnInfo.utokenIndex);
            return;
        }
        proxyState.d.setString(columnInfo.utokenIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$wechat() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.wechatIndex);
    }

    /**
     * Same two write paths as realmSet$nick, applied to the wechat column.
     */
    public void realmSet$wechat(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            if (value == null) {
                row.a().a(columnInfo.wechatIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.wechatIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.f.b();
        if (value == null) {
            proxyState.d.i(columnInfo.wechatIndex);
            return;
        }
        proxyState.d.setString(columnInfo.wechatIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$zwechat() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.zwechatIndex);
    }

    /**
     * Same two write paths as realmSet$nick, applied to the zwechat column.
     */
    public void realmSet$zwechat(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            if (value == null) {
                row.a().a(columnInfo.zwechatIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.zwechatIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.f.b();
        if (value == null) {
            proxyState.d.i(columnInfo.zwechatIndex);
            return;
        }
        proxyState.d.setString(columnInfo.zwechatIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$points() {
        proxyState.f.b();
        return (long) proxyState.d.b(columnInfo.pointsIndex);
    }

    /**
     * Numeric setters have no null branch because their parameter is primitive. Otherwise they
     * follow the same c and g checks as the string setters.
     */
    public void realmSet$points(long value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            row.a().b(columnInfo.pointsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.f.b();
        proxyState.d.b(columnInfo.pointsIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$info() {
        proxyState.f.b();
        return (java.lang.String) proxyState.d.n(columnInfo.infoIndex);
    }

    /**
     * Same two write paths as realmSet$nick, applied to the info column.
     */
    public void realmSet$info(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            if (value == null) {
                row.a().a(columnInfo.infoIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.infoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.f.b();
        if (value == null) {
            proxyState.d.i(columnInfo.infoIndex);
            return;
        }
        proxyState.d.setString(columnInfo.infoIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sex() {
        proxyState.f.b();
        // Values written through realmSet$sex fit in an int, so the cast returns them unchanged.
        return (int) proxyState.d.b(columnInfo.sexIndex);
    }

    public void realmSet$sex(int value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            row.a().b(columnInfo.sexIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.f.b();
        proxyState.d.b(columnInfo.sexIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$coins() {
        proxyState.f.b();
        return (int) proxyState.d.b(columnInfo.coinsIndex);
    }

    /**
     * coins is an int property stored in an INTEGER column and widened to long on the way in.
     */
    public void realmSet$coins(int value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            row.a().b(columnInfo.coinsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.f.b();
        proxyState.d.b(columnInfo.coinsIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$loginTime() {
        proxyState.f.b();
        return (long) proxyState.d.b(columnInfo.loginTimeIndex);
    }

    /**
     * The time setters store the long as given, with no range check or conversion.
     */
    public void realmSet$loginTime(long value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            row.a().b(columnInfo.loginTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.f.b();
        proxyState.d.b(columnInfo.loginTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$logoutTime() {
        proxyState.f.b();
        return (long) proxyState.d.b(columnInfo.logoutTimeIndex);
    }

    public void realmSet$logoutTime(long value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            row.a().b(columnInfo.logoutTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.f.b();
        proxyState.d.b(columnInfo.logoutTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.f.b();
        return (long) proxyState.d.b(columnInfo.createTimeIndex);
    }

    public void realmSet$createTime(long value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            final Row row = proxyState.d;
            row.a().b(columnInfo.createTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.f.b();
        proxyState.d.b(columnInfo.createTimeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the fourteen properties in the same order UserBeanColumnInfo resolves them.
        // Only pid is registered as STRING with its first two flags true, and the six INTEGER
        // entries set the last flag, matching their primitive getters.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserBean", 14, 0);
        builder.a("pid", RealmFieldType.STRING, true, true, false);
        builder.a("nick", RealmFieldType.STRING, false, false, false);
        builder.a("psw", RealmFieldType.STRING, false, false, false);
        builder.a("phone", RealmFieldType.STRING, false, false, false);
        builder.a("utoken", RealmFieldType.STRING, false, false, false);
        builder.a("wechat", RealmFieldType.STRING, false, false, false);
        builder.a("zwechat", RealmFieldType.STRING, false, false, false);
        builder.a("points", RealmFieldType.INTEGER, false, false, true);
        builder.a("info", RealmFieldType.STRING, false, false, false);
        builder.a("sex", RealmFieldType.INTEGER, false, false, true);
        builder.a("coins", RealmFieldType.INTEGER, false, false, true);
        builder.a("loginTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("logoutTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("createTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Builds a fresh UserBeanColumnInfo against the given schema, resolving every column index
     * anew.
     */
    public static UserBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserBeanColumnInfo(schemaInfo);
    }

    /**
     * Returns a UserBean bound to this Realm. An object already bound to the same Realm file comes
     * back untouched, and an object already handled in this call comes back from the cache. With
     * update true and a row whose pid matches, every column of that row is overwritten; otherwise
     * a new row is built. Example: update true, pid "u1" found at row 5 gives a proxy on row 5
     * with all fourteen columns rewritten; pid "u2" not found falls through and creates a new row.
     */
    public static UserBean copyOrUpdate(Realm realm, UserBeanColumnInfo columnInfo, UserBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A non-null proxyState.f means the proxy was injected with a Realm. Objects without
            // one, including every plain UserBean, skip these checks and are copied.
            if (proxy.realmGet$proxyState().f != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().f;
                // Objects bound to a Realm on another thread are rejected before anything is
                // written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored in this Realm, so it is
                // returned without copying. A different path on the same thread falls through and
                // is copied.
                if (otherRealm.configuration.getPath().equals(realm.configuration.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it, so an object met twice in
        // one copy gives the same proxy and row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserBean) cachedRealmObject;
        }

        UserBean realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getSchema().getTable(UserBean.class);
            final long pkColumnIndex = columnInfo.pidIndex;
            String value = ((UserBeanRealmProxyInterface) object).realmGet$pid();
            long rowIndex = Table.NO_MATCH;
            // A null pid is searched with the one-argument lookup and any other value with the
            // two-argument one. Either returns Table.NO_MATCH when no row has that key.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // With no matching row, canUpdate turns false and the insert path below runs instead.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy constructor reads the thread-local context, so the context is filled
                // first. The finally block clears it even if construction throws, so a stale row
                // cannot leak into the next proxy built on this thread.
                try {
                    objectContext.realm = realm;
                    objectContext.row = table.f(rowIndex);
                    objectContext.columnInfo = columnInfo;
                    // With acceptDefaultValue false, setters on this proxy that take the
                    // proxyState.c branch drop their values.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludedFields = Collections.<String>emptyList();
                    realmObject = new UserBeanRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Overwrite every column of the existing row with the given object's values.
            final Table table = realm.getSchema().getTable(UserBean.class);
            // The builder gathers one value per column and writes them all in a single
            // updateExistingObject call. Integer columns are boxed with Long or Integer to match
            // their getters' types.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            // pid is written with the same value it was found by, so the row keeps its key.
            builder.a(columnInfo.pidIndex, ((UserBeanRealmProxyInterface) object).realmGet$pid());
            builder.a(columnInfo.nickIndex, ((UserBeanRealmProxyInterface) object).realmGet$nick());
            builder.a(columnInfo.pswIndex, ((UserBeanRealmProxyInterface) object).realmGet$psw());
            builder.a(columnInfo.phoneIndex, ((UserBeanRealmProxyInterface) object).realmGet$phone());
            builder.a(columnInfo.utokenIndex, ((UserBeanRealmProxyInterface) object).realmGet$utoken());
            builder.a(columnInfo.wechatIndex, ((UserBeanRealmProxyInterface) object).realmGet$wechat());
            builder.a(columnInfo.zwechatIndex, ((UserBeanRealmProxyInterface) object).realmGet$zwechat());
            builder.a(columnInfo.pointsIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$points()));
            builder.a(columnInfo.infoIndex, ((UserBeanRealmProxyInterface) object).realmGet$info());
            builder.a(columnInfo.sexIndex, Integer.valueOf(((UserBeanRealmProxyInterface) object).realmGet$sex()));
            builder.a(columnInfo.coinsIndex, Integer.valueOf(((UserBeanRealmProxyInterface) object).realmGet$coins()));
            builder.a(columnInfo.loginTimeIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$loginTime()));
            builder.a(columnInfo.logoutTimeIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$logoutTime()));
            builder.a(columnInfo.createTimeIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$createTime()));
            builder.updateExistingObject();
        } else {
            // The cache is checked again before creating a row, so a source object never gets two
            // rows.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (UserBean) cachedCopy;
            } else {
                // Create a new row and wrap it in a managed proxy.
                final Table table = realm.getSchema().getTable(UserBean.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.a(columnInfo.pidIndex, ((UserBeanRealmProxyInterface) object).realmGet$pid());
                builder.a(columnInfo.nickIndex, ((UserBeanRealmProxyInterface) object).realmGet$nick());
                builder.a(columnInfo.pswIndex, ((UserBeanRealmProxyInterface) object).realmGet$psw());
                builder.a(columnInfo.phoneIndex, ((UserBeanRealmProxyInterface) object).realmGet$phone());
                builder.a(columnInfo.utokenIndex, ((UserBeanRealmProxyInterface) object).realmGet$utoken());
                builder.a(columnInfo.wechatIndex, ((UserBeanRealmProxyInterface) object).realmGet$wechat());
                builder.a(columnInfo.zwechatIndex, ((UserBeanRealmProxyInterface) object).realmGet$zwechat());
                builder.a(columnInfo.pointsIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$points()));
                builder.a(columnInfo.infoIndex, ((UserBeanRealmProxyInterface) object).realmGet$info());
                builder.a(columnInfo.sexIndex, Integer.valueOf(((UserBeanRealmProxyInterface) object).realmGet$sex()));
                builder.a(columnInfo.coinsIndex, Integer.valueOf(((UserBeanRealmProxyInterface) object).realmGet$coins()));
                builder.a(columnInfo.loginTimeIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$loginTime()));
                builder.a(columnInfo.logoutTimeIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$logoutTime()));
                builder.a(columnInfo.createTimeIndex, Long.valueOf(((UserBeanRealmProxyInterface) object).realmGet$createTime()));
                // The new row already holds all fourteen values when it is wrapped below.
                UncheckedRow row = builder.createNewObject();
                final BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                final RealmSchema schema = realm.getSchema();
                // checkIndices runs before columnIndices is read, so the proxy gets the schema's
                // current column info rather than the columnInfo argument.
                schema.checkIndices();
                final ColumnInfo schemaColumnInfo = schema.columnIndices.getColumnInfo(UserBean.class);
                copyContext.realm = realm;
                copyContext.row = row;
                copyContext.columnInfo = schemaColumnInfo;
                copyContext.acceptDefaultValue = false;
                copyContext.excludedFields = Collections.<String>emptyList();
                UserBeanRealmProxy proxyObject = new UserBeanRealmProxy();
                // The context is cleared right after construction, so the next proxy built on this
                // thread does not pick up this row.
                copyContext.clear();
                // Cached before returning, so later references to the same source object in this
                // call reuse this proxy.
                cache.put(object, proxyObject);
                realmObject = proxyObject;
            }
        }
        return realmObject;
    }

    /**
     * Writes the object into a row and returns that row's index without building a proxy. The
     * cache records the row index for each object written. An object already bound to the same
     * Realm file returns its own row index with nothing written. Example: pid "u1" absent creates
     * a row keyed "u1", then the other thirteen columns are set on it and its index is returned.
     */
    public static long insertOrUpdate(Realm realm, UserBean object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().f != null && ((RealmObjectProxy)object).realmGet$proxyState().f.configuration.getPath().equals(realm.configuration.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().d.getIndex();
        }
        final Table table = realm.getSchema().getTable(UserBean.class);
        final long tableNativePtr = table.getNativePtr();
        final RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        // Column indices come from the schema after checkIndices, not from a caller, so they match
        // the table about to be written.
        final UserBeanColumnInfo columnInfo = (UserBeanColumnInfo) schema.columnIndices.getColumnInfo(UserBean.class);
        long pkColumnIndex = columnInfo.pidIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((UserBeanRealmProxyInterface) object).realmGet$pid();
        // As in copyOrUpdate, a null pid takes the null lookup and any other value the string
        // lookup.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates a row that already carries the pid, so pid is never written again
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before the column writes, so the cache already holds this object's row index
        // when the column writes run.
        cache.put(object, rowIndex);
        String realmGet$nick = ((UserBeanRealmProxyInterface)object).realmGet$nick();
        // Each string column is overwritten either way: null clears it with nativeSetNull instead
        // of keeping its earlier value.
        if (realmGet$nick != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, realmGet$nick, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nickIndex, rowIndex, false);
        }
        String realmGet$psw = ((UserBeanRealmProxyInterface)object).realmGet$psw();
        if (realmGet$psw != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pswIndex, rowIndex, realmGet$psw, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pswIndex, rowIndex, false);
        }
        String realmGet$phone = ((UserBeanRealmProxyInterface)object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String realmGet$utoken = ((UserBeanRealmProxyInterface)object).realmGet$utoken();
        if (realmGet$utoken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utokenIndex, rowIndex, realmGet$utoken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.utokenIndex, rowIndex, false);
        }
        String realmGet$wechat = ((UserBeanRealmProxyInterface)object).realmGet$wechat();
        if (realmGet$wechat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wechatIndex, rowIndex, realmGet$wechat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wechatIndex, rowIndex, false);
        }
        String realmGet$zwechat = ((UserBeanRealmProxyInterface)object).realmGet$zwechat();
        if (realmGet$zwechat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zwechatIndex, rowIndex, realmGet$zwechat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zwechatIndex, rowIndex, false);
        }
        // Integer columns all go through nativeSetLong, with int values widened to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((UserBeanRealmProxyInterface)object).realmGet$points(), false);
        String realmGet$info = ((UserBeanRealmProxyInterface)object).realmGet$info();
        if (realmGet$info != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, realmGet$info, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sexIndex, rowIndex, ((UserBeanRealmProxyInterface)object).realmGet$sex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.coinsIndex, rowIndex, ((UserBeanRealmProxyInterface)object).realmGet$coins(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.loginTimeIndex, rowIndex, ((UserBeanRealmProxyInterface)object).realmGet$loginTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.logoutTimeIndex, rowIndex, ((UserBeanRealmProxyInterface)object).realmGet$logoutTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((UserBeanRealmProxyInterface)object).realmGet$createTime(), false);
        return rowIndex;
    }

    /**
     * Copies a stored UserBean into a plain one, returning null once currentDepth exceeds
     * maxDepth, so a depth equal to maxDepth is still copied. The cache keeps, per source, the
     * depth it was first copied at and the copy itself. Example: cached at depth 3 and reached
     * again at depth 1, the depth becomes 1 and the fields are copied again; reached again at
     * depth 3, the cached copy is returned as it is.
     */
    public static UserBean createDetachedCopy(UserBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserBean unmanagedObject;
        // First visit: the empty copy is cached before its fields are filled, so a repeat visit
        // during the same copy finds it.
        if (cachedObject == null) {
            unmanagedObject = new UserBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (UserBean)cachedObject.b;
            }
            unmanagedObject = (UserBean)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // All fourteen properties are read from the source's accessors and written to the copy
        // through the interface setters, pid included, since the copy is a plain object.
        final UserBeanRealmProxyInterface unmanagedCopy = (UserBeanRealmProxyInterface) unmanagedObject;
        final UserBeanRealmProxyInterface realmSource = (UserBeanRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$pid(realmSource.realmGet$pid());
        unmanagedCopy.realmSet$nick(realmSource.realmGet$nick());
        unmanagedCopy.realmSet$psw(realmSource.realmGet$psw());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$utoken(realmSource.realmGet$utoken());
        unmanagedCopy.realmSet$wechat(realmSource.realmGet$wechat());
        unmanagedCopy.realmSet$zwechat(realmSource.realmGet$zwechat());
        unmanagedCopy.realmSet$points(realmSource.realmGet$points());
        unmanagedCopy.realmSet$info(realmSource.realmGet$info());
        unmanagedCopy.realmSet$sex(realmSource.realmGet$sex());
        unmanagedCopy.realmSet$coins(realmSource.realmGet$coins());
        unmanagedCopy.realmSet$loginTime(realmSource.realmGet$loginTime());
        unmanagedCopy.realmSet$logoutTime(realmSource.realmGet$logoutTime());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A proxy whose row is no longer valid prints a fixed marker and reads no column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output takes the form "UserBean = proxy[{pid:...},{nick:...},...]", one braced pair per
        // column in schema order. Null strings print as the word null, and string getters are
        // called twice each, once for the null test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("UserBean = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("pid:");
        stringBuilder.append(realmGet$pid() != null ? realmGet$pid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("nick:");
        stringBuilder.append(realmGet$nick() != null ? realmGet$nick() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("psw:");
        stringBuilder.append(realmGet$psw() != null ? realmGet$psw() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("utoken:");
        stringBuilder.append(realmGet$utoken() != null ? realmGet$utoken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("wechat:");
        stringBuilder.append(realmGet$wechat() != null ? realmGet$wechat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("zwechat:");
        stringBuilder.append(realmGet$zwechat() != null ? realmGet$zwechat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("info:");
        stringBuilder.append(realmGet$info() != null ? realmGet$info() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sex:");
        stringBuilder.append(realmGet$sex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("coins:");
        stringBuilder.append(realmGet$coins());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("loginTime:");
        stringBuilder.append(realmGet$loginTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("logoutTime:");
        stringBuilder.append(realmGet$logoutTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f.configuration.getPath();
        String tableName = proxyState.d.a().d();
        long rowIndex = proxyState.d.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison makes a plain UserBean never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        UserBeanRealmProxy aUserBean = (UserBeanRealmProxy)o;

        String path = proxyState.f.configuration.getPath();
        String otherPath = aUserBean.proxyState.f.configuration.getPath();
        // Paths are compared null-tolerantly, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d.a().d();
        String otherTableName = aUserBean.proxyState.d.a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name match.
        if (proxyState.d.getIndex() != aUserBean.proxyState.d.getIndex()) return false;

        return true;
    }

}
