package com.jalrolor.core.bean;

import app.util.AppUtils;

import app.data.realm.HistoryBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Search history entry: a keyword and the date it was created.
 */
public class HistoryBean extends RealmObject implements HistoryBeanRealmProxyInterface {

    public String keyword;
    public String date;

    /**
     * date is stamped from AppUtils.formatDate with pattern yyyyMMdd HH:mm, space-separated unlike the banner's
     * colon. setDate replaces it.
     */
    public HistoryBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$date(AppUtils.formatDate("yyyyMMdd HH:mm"));
    }

    public String getDate() {
        return realmGet$date();
    }

    public String getKeyword() {
        return realmGet$keyword();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setKeyword(String keyword) {
        realmSet$keyword(keyword);
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$keyword() {
        return keyword;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$keyword(String keyword) {
        this.keyword = keyword;
    }
}
