package com.jalrolor.core.bean.wxy;

import com.jalrolor.core.bean.WareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The one item a clipboard text was recognised as (search_type 2). parse copies it into a
 * WareBean for the smart-search dialog.
 */
public class SmartSearchBean {
    public String item_id;
    public String title;
    public String pict_url;
    public String item_url;
    public String coupon_share_url;
    public List<String> small_images;
    public int user_type;
    public float coupon_amount;
    public float zk_final_price;
    public float reserve_price;
    public int volume;
    public String shop_title;
    public String provcity;

    /**
     * Same mapping as SearchBean.parse, but the coupon comes from coupon_amount and fcode is not
     * set.
     */
    public static WareBean parse(SmartSearchBean bean) {
        WareBean wareBean = new WareBean();
        wareBean.setSid(bean.item_id);
        wareBean.setSname(bean.title);
        wareBean.setSicon(bean.pict_url);
        wareBean.setSprice(bean.zk_final_price);
        wareBean.setSyprice(bean.reserve_price);
        wareBean.setCoupon(bean.coupon_amount);
        wareBean.setMtype(bean.user_type);
        wareBean.setSales(bean.volume);
        wareBean.setShopTitle(bean.shop_title);
        wareBean.setProvcity(bean.provcity);
        wareBean.setSllink(bean.item_url);
        wareBean.setCllink(bean.coupon_share_url);
        // A null image list becomes an empty one, as in SearchBean.parse.
        wareBean.setSmallImages(bean.small_images == null ? new ArrayList<>() : bean.small_images);
        return wareBean;
    }
}
