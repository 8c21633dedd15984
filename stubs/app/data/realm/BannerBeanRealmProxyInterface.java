package app.data.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for BannerBean
 * (io.realm.<model>RealmProxyInterface, here next to the generated proxy and mediator): one
 * realmGet$/realmSet$ pair per stored field.
 */
public interface BannerBeanRealmProxyInterface {
    String realmGet$bicon();
    String realmGet$bname();
    int realmGet$btype();
    String realmGet$date();
    String realmGet$links();
    String realmGet$shops();
    void realmSet$bicon(String icon);
    void realmSet$bname(String name);
    void realmSet$btype(int type);
    void realmSet$date(String date);
    void realmSet$links(String links);
    void realmSet$shops(String shops);
}
