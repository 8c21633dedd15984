package com.jalrolor.core.bean.wxy;

/**
 * Link conversion of one item: coupon links, the item's click link and its Taobao password;
 * hascoupon is set on the client from the reply's result flag.
 */
public class ConvertBean {
    public String coupon_click_url;
    public String coupon_short_url;
    public String sclick_url;
    public String tbk_pwd;
    /**
     * Not in the reply, so it stays false until setHascoupon is called.
     */
    public boolean hascoupon;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_short_url() {
        return coupon_short_url;
    }

    public String getSclick_url() {
        return sclick_url;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public void setHascoupon(boolean hascoupon) {
        this.hascoupon = hascoupon;
    }
}
