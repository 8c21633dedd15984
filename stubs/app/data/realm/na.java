package app.data.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for ActiveBean (the
 * obfuscated io.realm.<model>RealmProxyInterface): one realmGet$/realmSet$ pair per stored field.
 */
public interface na {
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
