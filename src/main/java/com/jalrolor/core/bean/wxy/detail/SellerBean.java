package com.jalrolor.core.bean.wxy.detail;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The shop of a ware: icon, name, fans and its three ratings (description, service, delivery).
 */
public class SellerBean extends RealmObject {
    public String shopIcon;
    public String shopName;
    public String fans;
    /**
     * One entry per type; find an entry by its type rather than by its index.
     */
    public RealmList<EvalBean> evaluates;

    public String getShopIcon() {
        return shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public String getFans() {
        return fans;
    }

    public RealmList<EvalBean> getEvaluates() {
        return evaluates;
    }
}
