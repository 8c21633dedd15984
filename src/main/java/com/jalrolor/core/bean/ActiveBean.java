package com.jalrolor.core.bean;

import app.util.AppUtils;

import app.data.realm.ActiveBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Bean whose public accessors go through the realmGet$/realmSet$ methods.
 */
public class ActiveBean extends RealmObject implements ActiveBeanRealmProxyInterface {

    public String cid;
    public String imei;
    public String date;
    public String token;

    public int vscode;// version code

    /**
     * New instances start with vscode 1005 and a date from AppUtils.formatDate with pattern yyyy-MM-dd. Later
     * setter calls replace both.
     */
    public ActiveBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$vscode(1005);
        realmSet$date(AppUtils.formatDate("yyyy-MM-dd"));
    }

    /**
     * The getters and setters call realmGet$/realmSet$ instead of touching the fields, so any
     * override of those methods is honoured.
     */
    public String getCid() {
        return realmGet$cid();
    }

    public String getToken() {
        return realmGet$token();
    }

    public String getImei() {
        return realmGet$imei();
    }

    public String getDate() {
        return realmGet$date();
    }

    public int getVscode() {
        return realmGet$vscode();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public void setCid(String cid) {
        realmSet$cid(cid);
    }

    public void setImei(String imei) {
        realmSet$imei(imei);
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setVscode(int vscode) {
        realmSet$vscode(vscode);
    }

    @Override
    public String realmGet$cid() {
        return cid;
    }

    @Override
    public String realmGet$imei() {
        return imei;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$vscode() {
        return vscode;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$cid(String cid) {
        this.cid = cid;
    }

    @Override
    public void realmSet$imei(String imei) {
        this.imei = imei;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$vscode(int version) {
        this.vscode = version;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }
}
