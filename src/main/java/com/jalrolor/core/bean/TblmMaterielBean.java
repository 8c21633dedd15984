package com.jalrolor.core.bean;

import java.util.List;

/**
 * Item of a theme (materiel) list. zkFinalPrice is the price as text; volume is boxed and must be
 * present, since the screens unbox it.
 */
public class TblmMaterielBean {
    /**
     * Boxed, so null when the reply lacks it.
     */
    public Long itemId;
    public String title;
    /**
     * Text: parse it before doing arithmetic with it.
     */
    public String zkFinalPrice;
    public float couponAmount;
    /**
     * A missing volume stays null, and unboxing it throws NullPointerException.
     */
    public Long volume;
    public String couponShareUrl;
    public String pictUrl;
    public List<String> smallImages;
    public String shopTitle;
    public int userType;
    public int fcode;

    public Long getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public Long getVolume() {
        return volume;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    public void setSmallImages(List<String> smallImages) {
        this.smallImages = smallImages;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public int getUserType() {
        return userType;
    }

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }
}
