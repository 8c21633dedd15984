package com.jalrolor.core.bean.wxy;

import com.jalrolor.core.bean.WareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Item of a keyword search result, in the search service's own keys. parse copies it into a
 * WareBean for the detail page.
 */
public class SearchBean {
    /**
     * Text id; parse copies it unchanged into sid.
     */
    public String num_iid;//id
    public String title;
    public String pict_url;
    public String white_image;//白底图
    public String item_url;
    public String coupon_share_url;
    public List<String> small_images;
    public int user_type;//0 淘宝, 1 天猫
    public float coupon;//券额
    public float zk_final_price;//现价
    public float reserve_price;//原价
    public int volume;//销量
    public String shop_title;
    public String provcity;
    public int fcode;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getWhite_image() {
        return white_image;
    }

    public int getUser_type() {
        return user_type;
    }

    public float getCoupon() {
        return coupon;
    }

    public float getZk_final_price() {
        return zk_final_price;
    }

    public float getReserve_price() {
        return reserve_price;
    }

    public int getVolume() {
        return volume;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getProvcity() {
        return provcity;
    }

    public int getFcode() {
        return fcode;
    }

    /**
     * Copies field by field; white_image is not carried over. Keys missing from the JSON leave
     * null strings and zero numbers.
     */
    public static WareBean parse(SearchBean bean) {
        WareBean wareBean = new WareBean();
        wareBean.setSid(bean.num_iid);
        wareBean.setSname(bean.title);
        wareBean.setSicon(bean.pict_url);
        wareBean.setSprice(bean.zk_final_price);
        wareBean.setSyprice(bean.reserve_price);
        wareBean.setCoupon(bean.coupon);
        // user_type becomes mtype, so the ware's mtype then holds 0 or 1 as user_type does.
        wareBean.setMtype(bean.user_type);
        wareBean.setSales(bean.volume);
        wareBean.setShopTitle(bean.shop_title);
        wareBean.setProvcity(bean.provcity);
        wareBean.setFcode(bean.fcode);
        // item_url becomes sllink and coupon_share_url becomes cllink.
        wareBean.setSllink(bean.item_url);
        wareBean.setCllink(bean.coupon_share_url);
        // setSmallImages refuses null, so a result without images gets an empty list.
        wareBean.setSmallImages(bean.small_images == null ? new ArrayList<>() : bean.small_images);
        return wareBean;
    }
}
