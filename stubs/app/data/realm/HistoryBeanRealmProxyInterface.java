package app.data.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for HistoryBean
 * (io.realm.<model>RealmProxyInterface, here next to the generated proxy and mediator): one
 * realmGet$/realmSet$ pair per stored field.
 */
public interface HistoryBeanRealmProxyInterface {
    String realmGet$date();
    String realmGet$keyword();
    void realmSet$date(String date);
    void realmSet$keyword(String keyword);
}
