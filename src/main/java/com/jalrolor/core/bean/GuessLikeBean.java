package com.jalrolor.core.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Item from a guess-you-like list. parse copies it into a WareBean.
 */
public class GuessLikeBean {

    public String category;
    public String num_iid;//id
    public String title;//标题
    public String pict_url;//大图
    public float zk_final_price;//券后价
    public int user_type;
    public int volume;//销量
    public float coupon_amount;//卷额
    public String shop_title;
    public String coupon_info;
    public String item_url;
    public float reserve_price;//原价
    public int fcode;//来源
    public String commission_rate;
    public String small_images;
    public String coupon_start_time;//卷开始日期
    public String coupon_end_time;//卷结束日期
    public int coupon_total_count;
    public int coupon_remain_count;
    public List<String> simgs;//与smallImages同效果

    public String getCategory() {
        return category;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public float getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public int getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public int getCoupon_total_count() {
        return coupon_total_count;
    }

    public int getFcode() {
        return fcode;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public float getReserve_price() {
        return reserve_price;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getSmall_images() {
        return small_images;
    }

    /**
     * Returns simgs when it has entries. Otherwise it parses small_images as a JSON object whose
     * "string" key holds an array, so {"string":["a.jpg","b.jpg"]} yields a two-item list.
     */
    public List<String> getSimgs() {
        if (simgs == null || simgs.size() <= 0) {
            if (!TextUtils.isEmpty(this.small_images)) {
                // The parsed list is not stored back into simgs, so every call parses again.
                try {
                    JSONObject jsonObject = JSON.parseObject(small_images);
                    if (jsonObject != null) {
                        if (jsonObject.containsKey("string")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("string");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                return jsonArray.toJavaList(String.class);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON is only logged, and the method then returns simgs, which is
                    // null or empty here.
                    e.printStackTrace();
                }
            }
        }
        // Also reached when small_images is empty, lacks "string", or holds an empty array.
        return simgs;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getVolume() {
        return volume;
    }

    public float getZk_final_price() {
        return zk_final_price;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setCoupon_amount(float coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_remain_count(int coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_total_count(int coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setFcode(int source) {
        this.fcode = source;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setReserve_price(float reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setSmall_images(String small_images) {
        this.small_images = small_images;
    }

    public void setSimgs(List<String> simgs) {
        this.simgs = simgs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setZk_final_price(float zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Copies fields into a new WareBean, and a null argument throws NullPointerException. Images
     * come from getSimgs, so the small_images fallback applies. Category, commission rate and the
     * coupon dates and counts are not copied.
     */
    public static WareBean parse(GuessLikeBean guessLikeBean) {
        WareBean wareBean = new WareBean();
        wareBean.setCoupon(guessLikeBean.getCoupon_amount());
        wareBean.setSprice(guessLikeBean.getZk_final_price());
        wareBean.setSid(guessLikeBean.getNum_iid());
        wareBean.setSicon(guessLikeBean.getPict_url());
        wareBean.setSname(guessLikeBean.getTitle());
        wareBean.setCouponInfo(guessLikeBean.getCoupon_info());
        wareBean.setSales(guessLikeBean.getVolume());
        wareBean.setMtype(guessLikeBean.getUser_type());
        wareBean.setFcode(guessLikeBean.getFcode());
        wareBean.setSllink(guessLikeBean.getItem_url());
        wareBean.setShopTitle(guessLikeBean.getShop_title());
        wareBean.setSyprice(guessLikeBean.getReserve_price());
        wareBean.setSmallImages(guessLikeBean.getSimgs());
        return wareBean;
    }
}
