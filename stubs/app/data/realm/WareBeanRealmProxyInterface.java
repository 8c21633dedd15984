package app.data.realm;

import io.realm.RealmList;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for WareBean
 * (io.realm.<model>RealmProxyInterface, here next to the generated proxy and mediator): one
 * realmGet$/realmSet$ pair per stored field.
 */
public interface WareBeanRealmProxyInterface {
    boolean realmGet$browsed();
    String realmGet$cllink();
    boolean realmGet$collected();
    float realmGet$coupon();
    String realmGet$couponInfo();
    String realmGet$crllink();
    String realmGet$crslink();
    String realmGet$crtoken();
    String realmGet$ctoken();
    String realmGet$dtime();
    int realmGet$fcode();
    int realmGet$mtype();
    String realmGet$provcity();
    String realmGet$salerid();
    int realmGet$sales();
    String realmGet$shopTitle();
    String realmGet$sicon();
    String realmGet$sid();
    String realmGet$simgs();
    String realmGet$sllink();
    RealmList realmGet$smallImages();
    String realmGet$sname();
    float realmGet$sprice();
    String realmGet$stoken();
    float realmGet$syprice();
    void realmSet$browsed(boolean browsed);
    void realmSet$cllink(String cllink);
    void realmSet$collected(boolean collected);
    void realmSet$coupon(float coupon);
    void realmSet$couponInfo(String couponInfo);
    void realmSet$crllink(String crllink);
    void realmSet$crslink(String crslink);
    void realmSet$crtoken(String crtoken);
    void realmSet$ctoken(String ctoken);
    void realmSet$dtime(String dtime);
    void realmSet$fcode(int fcode);
    void realmSet$mtype(int mtype);
    void realmSet$provcity(String provcity);
    void realmSet$salerid(String salerid);
    void realmSet$sales(int sales);
    void realmSet$shopTitle(String shopTitle);
    void realmSet$sicon(String sicon);
    void realmSet$sid(String sid);
    void realmSet$simgs(String simgs);
    void realmSet$sllink(String sllink);
    void realmSet$smallImages(RealmList smallImages);
    void realmSet$sname(String sname);
    void realmSet$sprice(float sprice);
    void realmSet$stoken(String stoken);
    void realmSet$syprice(float syprice);
}
