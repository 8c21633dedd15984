package com.jalrolor.core.bean;

import app.util.AppUtils;

import app.data.realm.BannerBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Banner record. Accessors route through realmGet$/realmSet$, so overrides of those methods take
 * effect.
 */
public class BannerBean extends RealmObject implements BannerBeanRealmProxyInterface {// realm
    public int btype;//banner type
    public String bicon;
    public String bname;
    public String links;
    public String shops;
    public String date;//创建时记录的日期

    /**
     * date is stamped at construction from AppUtils.formatDate with pattern yyyyMMdd:HHmm, with a colon between
     * date and time. setDate replaces it.
     */
    public BannerBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$date(AppUtils.formatDate("yyyyMMdd:HHmm"));
    }

    public String getDate() {
        return realmGet$date();
    }

    public int getBtype() {
        return realmGet$btype();
    }

    public String getBicon() {
        return realmGet$bicon();
    }

    public String getBname() {
        return realmGet$bname();
    }

    public String getLinks() {
        return realmGet$links();
    }

    public String getShops() {
        return realmGet$shops();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setBicon(String bicon) {
        realmSet$bicon(bicon);
    }

    public void setBname(String bname) {
        realmSet$bname(bname);
    }

    public void setBtype(int btype) {
        realmSet$btype(btype);
    }

    public void setLinks(String links) {
        realmSet$links(links);
    }

    public void setShops(String shops) {
        realmSet$shops(shops);
    }

    @Override
    public String realmGet$bicon() {
        return bicon;
    }

    @Override
    public String realmGet$bname() {
        return bname;
    }

    @Override
    public int realmGet$btype() {
        return btype;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$links() {
        return links;
    }

    @Override
    public String realmGet$shops() {
        return shops;
    }

    @Override
    public void realmSet$bicon(String icon) {
        this.bicon = icon;
    }

    @Override
    public void realmSet$bname(String name) {
        this.bname = name;
    }

    @Override
    public void realmSet$btype(int type) {
        this.btype = type;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$links(String links) {
        this.links = links;
    }

    @Override
    public void realmSet$shops(String shops) {
        this.shops = shops;
    }
}
