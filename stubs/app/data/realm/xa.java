package app.data.realm;

/**
 * Stand-in for UserBean's generated Realm accessor interface under its obfuscated name; the
 * accessors are declared once, in UserBeanRealmProxyInterface, which the proxy names.
 */
public interface xa extends UserBeanRealmProxyInterface {
}
