package com.jalrolor.core.bean.wxy.detail;

import app.data.realm.T;
import io.realm.RealmObject;

/**
 * The shop of a ware: icon, name, fans and its three ratings (description, service, delivery).
 */
public class SellerBean extends RealmObject {
    public String shopIcon;
    public String shopName;
    public String fans;
    public T<EvalBean> evaluates;

    public String getShopIcon() {
        return shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public String getFans() {
        return fans;
    }

    public T<EvalBean> getEvaluates() {
        return evaluates;
    }
}
