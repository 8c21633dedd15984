package com.jalrolor.core.bean.wxy;

import java.util.List;

/**
 * The one item a clipboard text was recognised as (search_type 2).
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
}
