/*
 * Fills each message row with the item's icon and name, an after-coupon price line followed by the
 * original price, an unread dot and the first ten characters of the date. The icon size is read
 * once in the constructor. The price line is one SpannableStringBuilder, and its spans are placed
 * by character offsets into it.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.util.AppUtils;

import java.util.List;

/**
 * Binds MessageBean rows; the icon size from AppUtils is used as the icon's side.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, RecyclerViewHolder> {

    /**
     * Icon side in px, read from AppUtils when the adapter is created.
     */
    public int iconSize;

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
        iconSize = AppUtils.getIconSize(CoreApplication.appContext);
    }


    @Override
    public void convert(RecyclerViewHolder helper, MessageBean item) {
        // Only the row at layout position 0 gets a top margin. New params are built on each bind,
        // so every other row gets none.
        int pos = helper.getLayoutPosition();

        RelativeLayout.LayoutParams listItemLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (pos == 0) {
            listItemLayoutParams.topMargin = 10;
        }

        listItemLayoutParams.bottomMargin = 10;

        helper.setLayoutParams(R.id.recyc_message_item, listItemLayoutParams);
        helper.addOnClickListener(R.id.recyc_message_item);

        // The icon is a square of iconSize with a 5 px right margin.
        RelativeLayout.LayoutParams iconImgLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconImgLayoutParams.setMargins(0, 0, 5, 0);
        ImageView iconImg = helper.getView(R.id.recyc_message_icon);
        iconImg.setLayoutParams(iconImgLayoutParams);
        ApiClient.loadImage(CoreApplication.appContext, item.getSicon(), iconImg);

        helper.setText(R.id.recyc_message_name, item.getSname());

        int color = CoreApplication.appContext.getResources().getColor(R.color.themecolor);
        float xuan = ApiClient.couponPrice(item.getSprice(), item.getCoupon());
        String sPrice = ApiClient.formatPrice(xuan);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("券后价:");
        builder.append(sPrice);
        builder.append("元");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The colour span runs from 0 to the builder's length at this point. It covers the label,
        // price and unit, but not the original-price text appended later.
        builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
        // The size span starts after the four-character label and ends after the price. With a
        // price of 12.50 it covers offsets 4 to 9 and leaves the unit at normal size.
        builder.setSpan(absoluteSizeSpan, 4, sPrice.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String yPrice = ApiClient.formatPrice(item.getSyprice()) + "元";
        builder.append(" 原价:" + yPrice);
        helper.setText(R.id.recyc_message_price, builder);

        TextView unreadText = helper.getView(R.id.recyc_message_unread);
        // State 0 shows the badge as a themecolor circle. Any other state hides it with INVISIBLE,
        // which keeps its space in the layout.
        if (item.getState() == 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(100f);
            drawable.setColor(CoreApplication.appContext.getResources().getColor(R.color.themecolor));
            unreadText.setBackground(drawable);
            unreadText.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.INVISIBLE);
        }

        // substring(0, 10) needs a date string of at least ten characters and keeps only its first
        // ten.
        helper.setText(R.id.recyc_message_date, item.getDate().substring(0, 10));

    }

}
