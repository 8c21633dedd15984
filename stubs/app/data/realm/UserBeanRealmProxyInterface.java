package app.data.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for UserBean
 * (io.realm.<model>RealmProxyInterface, here next to the generated proxy and mediator): one
 * realmGet$/realmSet$ pair per stored field.
 */
public interface UserBeanRealmProxyInterface {
    int realmGet$coins();
    long realmGet$createTime();
    String realmGet$info();
    long realmGet$loginTime();
    long realmGet$logoutTime();
    String realmGet$nick();
    String realmGet$phone();
    String realmGet$pid();
    long realmGet$points();
    String realmGet$psw();
    int realmGet$sex();
    String realmGet$utoken();
    String realmGet$wechat();
    String realmGet$zwechat();
    void realmSet$coins(int coins);
    void realmSet$createTime(long createTime);
    void realmSet$info(String info);
    void realmSet$loginTime(long loginTime);
    void realmSet$logoutTime(long logoutTime);
    void realmSet$nick(String nick);
    void realmSet$phone(String phone);
    void realmSet$pid(String pid);
    void realmSet$points(long points);
    void realmSet$psw(String psw);
    void realmSet$sex(int sex);
    void realmSet$utoken(String utoken);
    void realmSet$wechat(String wechat);
    void realmSet$zwechat(String zwechat);
}
