package app.data.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for ActiveBean
 * (io.realm.<model>RealmProxyInterface, here next to the generated proxy and mediator): one
 * realmGet$/realmSet$ pair per stored field.
 */
public interface ActiveBeanRealmProxyInterface {
    String realmGet$cid();
    String realmGet$imei();
    String realmGet$date();
    int realmGet$vscode();
    String realmGet$token();
    void realmSet$cid(String cid);
    void realmSet$imei(String imei);
    void realmSet$date(String date);
    void realmSet$vscode(int version);
    void realmSet$token(String token);
}
