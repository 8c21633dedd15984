package app.data.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for HistoryBean (the
 * obfuscated io.realm.<model>RealmProxyInterface): one realmGet$/realmSet$ pair per stored field.
 */
public interface ra {
    String realmGet$date();
    String realmGet$keyword();
    void realmSet$date(String date);
    void realmSet$keyword(String keyword);
}
