/*
 * Stores one user record in a Realm-backed object as fourteen public fields. Each field has a
 * getter and setter that forward to a realmGet$/realmSet$ method, which in turn reads or writes
 * the field. No method derives, checks or combines values, and no field depends on another, so
 * setters may be called in any order and each call overwrites only its own field. Strings are kept
 * as passed, null included, and numbers take any value of their type.
 */
package com.jalrolor.core.bean.user;

import app.data.realm.UserBeanRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Locally stored user record. Every public accessor routes through the realmGet$/realmSet$ methods
 * declared by UserBeanRealmProxyInterface, so new fields need a matching pair there. No constructor is defined, so ints and
 * longs start at 0 and strings at null.
 */
public class UserBean extends RealmObject implements UserBeanRealmProxyInterface {
    public String utoken;
    public String pid;
    public String nick;
    /**
     * sex is a plain int with no range check, so any value set is kept; an unset bean reads 0.
     */
    public int sex;
    public String phone;
    public String psw;
    /**
     * zwechat and wechat are separate Strings; setting one leaves the other unchanged.
     */
    public String zwechat;
    public String wechat;
    /**
     * coins is an int and points a long, so setCoins takes only values up to 2147483647, while
     * setPoints accepts far larger ones.
     */
    public int coins;
    public long points;
    /**
     * The three time fields are longs written as given; nothing here checks their unit or keeps
     * loginTime before logoutTime, and an unset bean reads 0 for all three.
     */
    public long createTime;
    public long loginTime;
    public long logoutTime;
    public String info;

    /**
     * Getter and setter sit side by side for each field; neither adds logic, so a read straight
     * after a set returns the same value.
     */
    public String getUtoken() {
        return realmGet$utoken();
    }

    public void setUtoken(String utoken) {
        this.realmSet$utoken(utoken);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        this.realmSet$phone(phone);
    }

    public String getPsw() {
        return realmGet$psw();
    }

    public void setPsw(String psw) {
        this.realmSet$psw(psw);
    }

    public int getCoins() {
        return realmGet$coins();
    }

    public void setCoins(int coins) {
        this.realmSet$coins(coins);
    }

    public String getInfo() {
        return realmGet$info();
    }

    public void setInfo(String info) {
        this.realmSet$info(info);
    }

    public long getPoints() {
        return realmGet$points();
    }

    public void setPoints(long points) {
        this.realmSet$points(points);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        this.realmSet$createTime(createTime);
    }

    public String getPid() {
        return realmGet$pid();
    }

    public void setPid(String pid) {
        this.realmSet$pid(pid);
    }

    public String getNick() {
        return realmGet$nick();
    }

    public void setNick(String nick) {
        this.realmSet$nick(nick);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        this.realmSet$sex(sex);
    }

    public String getZwechat() {
        return realmGet$zwechat();
    }

    public void setZwechat(String zwechat) {
        this.realmSet$zwechat(zwechat);
    }

    public String getWechat() {
        return realmGet$wechat();
    }

    public void setWechat(String wechat) {
        this.realmSet$wechat(wechat);
    }

    public long getLoginTime() {
        return realmGet$loginTime();
    }

    public void setLoginTime(long loginTime) {
        this.realmSet$loginTime(loginTime);
    }

    public long getLogoutTime() {
        return realmGet$logoutTime();
    }

    public void setLogoutTime(long logoutTime) {
        this.realmSet$logoutTime(logoutTime);
    }

    /**
     * The realmGet$/realmSet$ methods are the only place the fields are touched. Keeping field and
     * method types the same, for example long for points, keeps the UserBeanRealmProxyInterface contract consistent.
     */
    @Override
    public int realmGet$coins() {
        return coins;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public long realmGet$loginTime() {
        return loginTime;
    }

    @Override
    public long realmGet$logoutTime() {
        return logoutTime;
    }

    @Override
    public String realmGet$nick() {
        return nick;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$pid() {
        return pid;
    }

    @Override
    public long realmGet$points() {
        return points;
    }

    @Override
    public String realmGet$psw() {
        return psw;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$utoken() {
        return utoken;
    }

    @Override
    public String realmGet$wechat() {
        return wechat;
    }

    @Override
    public String realmGet$zwechat() {
        return zwechat;
    }

    /**
     * Each realmSet$ overwrites its field with no check; because the fields are also public,
     * outside code that assigns them directly skips these methods.
     */
    @Override
    public void realmSet$coins(int coins) {
        this.coins = coins;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$loginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    @Override
    public void realmSet$logoutTime(long logoutTime) {
        this.logoutTime = logoutTime;
    }

    @Override
    public void realmSet$nick(String nick) {
        this.nick = nick;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$points(long points) {
        this.points = points;
    }

    @Override
    public void realmSet$psw(String psw) {
        this.psw = psw;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$utoken(String utoken) {
        this.utoken = utoken;
    }

    @Override
    public void realmSet$wechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public void realmSet$zwechat(String zwechat) {
        this.zwechat = zwechat;
    }
}
