/*
 * Binds each GuessLikeBean into a card: a square image, a title with an icon before it, a coupon
 * price, a reference price labelled by user type, sales volume, a coupon tag and an optional
 * rebate badge. Every size is scaled from baseSize, which is taken once from AppUtils.getIconSize
 * when the adapter is built.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.GuessLikeBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;
import app.util.AppUtils;
import app.view.span.DrawableSpan;

import java.io.Serializable;
import java.util.List;

public class DetailSameAdapter extends BaseQuickAdapter<GuessLikeBean, RecyclerViewHolder> implements Serializable {

    public Context
            context = CoreApplication.appContext;
    /**
     * baseSize is declared after context because field initializers run in order. Swapping the two
     * would call getIconSize before context is assigned.
     */
    public int
            baseSize = AppUtils.getIconSize(context);

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The items to show
     */
    public DetailSameAdapter(int layoutResId, @Nullable List<GuessLikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, GuessLikeBean item) {

        helper.addOnClickListener(R.id.recycler_detail_same_item);

        ImageView mImgSame = helper.getView(R.id.recycler_detail_same_img);
        // The image is a square 2.3 times baseSize, for example 138 px for a baseSize of 60, with
        // 10 px margins.
        LinearLayout.LayoutParams
                lp = new LinearLayout.LayoutParams((int) (baseSize * 2.3), (int) (baseSize * 2.3));
        lp.setMargins(10, 10, 10, 10);
        mImgSame.setLayoutParams(lp);
        ApiClient.loadImage(context, item.getPict_url(), mImgSame);

        // The title starts with two spaces. Span 0–1 replaces the first with the icon, a square a
        // third of baseSize, and the second space stays as a gap before the text.
        String itemName = "  " + item.getTitle();
        SpannableString name = new SpannableString(itemName);
        Drawable image = context.getResources().getDrawable(item.getUser_type() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        image.setBounds(0, 0, baseSize / 3, baseSize / 3);
        name.setSpan(new DrawableSpan(image, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置图片替换文字;

        helper.setText(R.id.recycler_detail_same_title, name);

        float zkFinalPrice = item.getZk_final_price();
        float reservePrice = item.getReserve_price();

        // coupon_amount is always passed to ApiClient.couponPrice, with no branch for items that
        // have no coupon.
        float finalPrice = ApiClient.couponPrice(zkFinalPrice, item.getCoupon_amount());
        helper.setText(R.id.recycler_detail_same_price, LayoutHelper.createBuilder("￥").append(ApiClient.formatPrice(finalPrice)).toString());

        // The reference price falls back to reserve_price when zk_final_price is zero or negative.
        // It is joined as a raw float, so 19.9 gives "19.9元", without going through formatPrice.
        float price = zkFinalPrice <= 0 ? reservePrice : zkFinalPrice;
        helper.setText(R.id.recycler_detail_same_sprice, (item.getUser_type() == 0 ? "淘宝价:" : "天猫价:") + price + "元");

        helper.setText(R.id.recycler_detail_same_sales, "已售 " + item.getVolume());

        TextView tvCoupon = helper.getView(R.id.recycler_detail_same_coupon);
        // The coupon tag is baseSize wide and a third of that tall, centered vertically in its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(baseSize, baseSize / 3);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        tvCoupon.setLayoutParams(lp1);
        tvCoupon.setText(ApiClient.formatPrice(item.getCoupon_amount()) + "元券");

        if (item.getFcode() > 0) {
            String fan_money = AppUtils.formatPrice(item.getFcode());
            helper.setText(R.id.recycler_detail_same_fanli, context.getResources().getString(R.string.fanli_money_alt, LayoutHelper.concat("￥", fan_money)));
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(8);
            drawable1.setColor(context.getResources().getColor(R.color.pink));
            drawable1.setAlpha(30);
            helper.getView(R.id.recycler_detail_same_fanli).setBackground(drawable1);
        } else {
            // The else branch resets the text and background, so a reused card drops an earlier
            // item's rebate badge.
            helper.setText(R.id.recycler_detail_same_fanli, "");
            helper.getView(R.id.recycler_detail_same_fanli).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
