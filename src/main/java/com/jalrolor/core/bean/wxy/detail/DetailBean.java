package com.jalrolor.core.bean.wxy.detail;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Locally stored shop and image detail of a ware, keyed by the ware's sid: the seller, the cover
 * images and the description images (item_detail).
 */
public class DetailBean extends RealmObject {
    /**
     * Links the detail to its ware; it is not declared a primary key here, so lookups must query
     * by it.
     */
    public String sid;
    public SellerBean seller;
    public RealmList<String> images;
    public RealmList<String> item_detail;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public RealmList<String> getImages() {
        return images;
    }

    public RealmList<String> getItem_detail() {
        return item_detail;
    }

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list do not reach
     * this bean.
     */
    public void setItem_detail(RealmList<String> item_detail) {
        // Null stays null instead of becoming an empty list.
        if (item_detail == null) {
            this.item_detail = null;
        } else {
            // A new, unmanaged list; the caller's list itself is not kept.
            this.item_detail = new RealmList<>();
            this.item_detail.addAll(item_detail);
        }
    }
}
