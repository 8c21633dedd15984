package com.jalrolor.core.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.realm.RealmObject;

/**
 * Locally stored message: the daily recommended ware, copied from its WareBean JSON, so it keeps
 * the ware's fields and can be handed back to the detail page as a ware. date is when the message
 * was made and state whether it was read.
 */
public class MessageBean extends RealmObject {
    /**
     * These fields share WareBean's names so the same JSON fills either; renaming one here drops
     * it from the copy.
     */
    public String sid; //商品口令
    public String sname; //商品名称
    public float sprice; //现价
    public float syprice; //原价
    public String sicon; //封面小图标
    public String simgs; //原始商品描述图,逗号分隔的列表
    public String sllink; //上家页面链接
    public String stoken; //上家口令
    public float coupon; //优惠金额
    public String cllink; //优惠页面链接
    public String ctoken; //优惠口令
    public int mtype; //佣金模式
    public int sales; //总销量
    public String shopTitle;
    public String provcity;
    public String couponInfo;
    public String crslink;
    public String crllink;
    public String crtoken;
    public int fcode;
    public String date; //收到消息的时间 yyyy-MM-dd HH:mm:ss
    public int state; //0 未读, 1 已读

    /**
     * A new message is unread and dated now, as yyyy-MM-dd HH:mm:ss; the list shows its first ten
     * characters and the home page compares its day with today.
     */
    public MessageBean() {
        // Default locale and time zone. Sorting these strings as text sorts them in time order,
        // and the first ten characters are the day.
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public float getSprice() {
        return sprice;
    }

    public float getSyprice() {
        return syprice;
    }

    public String getSicon() {
        return sicon;
    }

    public float getCoupon() {
        return coupon;
    }

    public String getCllink() {
        return cllink;
    }

    public String getCrslink() {
        return crslink;
    }

    public String getCrllink() {
        return crllink;
    }

    public String getDate() {
        return date;
    }

    public int getState() {
        return state;
    }

    /**
     * Only 0 and 1 are used. On a stored object call this inside a Realm write transaction.
     */
    public void setState(int state) {
        this.state = state;
    }
}
