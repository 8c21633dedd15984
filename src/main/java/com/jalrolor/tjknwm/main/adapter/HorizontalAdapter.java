/*
 * Binds WareBean items into fixed-width cards for a horizontal list: a bordered frame, a square
 * image loaded with Glide, a title, a coupon price, a coupon tag and an optional rebate badge.
 * itemWidth is set once at construction and used for both the card width and the image request
 * size.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class HorizontalAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> implements Serializable {

    public Context
            context = CoreApplication.appContext;
    public int
            itemWidth;

    public HorizontalAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
        // itemWidth is 2.5 times AppUtils.getIconSize, for example 150 px for an icon size of 60.
        itemWidth = (int) (AppUtils.getIconSize(context) * 2.5);
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean item) {
        // The data position: header rows come before the first data item, footer rows after the last.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        helper.addOnClickListener(R.id.home_my_horiz_recycler_item);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only data items after the first get a 20 px left margin, so the list starts flush and
        // each gap sits between two cards.
        if (position > 0)
            lp1.leftMargin = 20;
        helper.getView(R.id.home_my_horiz_recycler_item).setLayoutParams(lp1);

        // A 1 px grey stroke with no fill color draws the card border.
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setStroke(1, context.getResources().getColor(R.color.grey));
        helper.getView(R.id.home_my_horiz_recycler_item).setBackground(drawable1);

        /*图片*/
        ImageView mImageView = helper.getView(R.id.home_hslist_item_img);
        // The request options start from CoreApplication.getImageOptions and ask for an itemWidth
        // by itemWidth bitmap.
        RequestOptions options = CoreApplication.getImageOptions().resize(itemWidth, itemWidth).build();
        Glide
                .with(context)
                .asBitmap()
                .load(item.getSicon())
                .apply(options)
                .into(mImageView);

        /*标题*/
        helper.setText(R.id.home_hslist_item_title, item.getSname());

        /*商品最终价格*/
        float finalPrice = ApiClient.couponPrice(item.getSprice(), item.getCoupon());
        helper.setText(R.id.home_hslist_item_price, LayoutHelper.createBuilder("￥").append(ApiClient.formatPrice(finalPrice)).toString());

        /*优惠券*/
        TextView mCoupon = helper.getView(R.id.home_hslist_item_coupon);
        // The coupon tag is shown for every item, with a red 1 px rounded outline, and there is no
        // branch for a zero coupon.
        mCoupon.setText(ApiClient.formatPrice(item.getCoupon()) + "元券");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8);
        drawable.setStroke(1, context.getResources().getColor(R.color.red));
        mCoupon.setBackground(drawable);

        /*返利金额*/
        TextView mFan = helper.getView(R.id.home_hslist_item_fanli);
        if (item.getFcode() > 0) {
            String fan_money = AppUtils.formatPrice(item.getFcode());
            mFan.setText(context.getResources().getString(R.string.fanli_money_alt, LayoutHelper.concat("￥", fan_money)));

            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setCornerRadius(8);
            drawable2.setColor(context.getResources().getColor(R.color.pink));
            drawable2.setAlpha(30);
            mFan.setBackground(drawable2);
        } else {
            // Clearing the rebate text and background removes the pink badge a reused card may
            // carry.
            mFan.setText("");
            helper.getView(R.id.home_hslist_item_fanli).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
