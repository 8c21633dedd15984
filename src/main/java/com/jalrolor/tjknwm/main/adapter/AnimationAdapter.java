/*
 * Binds each WareBean into one row of a RecyclerView list: it sizes and loads the picture, puts an
 * icon before the title, and fills the price, coupon, sales and rebate views. Any branch that
 * hides or restyles a view has an else that restores it, because BaseQuickAdapter reuses holders
 * and a reused row would otherwise keep the previous item's state. The screen width is read once,
 * when the adapter is built.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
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
import app.util.AppUtils;
import app.view.span.DrawableSpan;

import java.io.Serializable;
import java.util.List;

public class AnimationAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> implements Serializable {

    /*获取屏幕宽度*/
    public int
            screenWidth = CoreApplication.screenWidth;

    public AnimationAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean item) {
        /*计算icon大小*/
        int iconSize = AppUtils.getIconSize(CoreApplication.appContext) / 3;

        // Margins alternate on the parity of this value. Layout position 2 with one header gives
        // 3, which is odd, so the margins are left 8 and right 16. With no header it gives 2,
        // which is even, so they are left 16 and right 8.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position % 2 == 0) {
            lp1.leftMargin = 16;
            lp1.rightMargin = 8;
        } else {
            lp1.leftMargin = 8;
            lp1.rightMargin = 16;
        }
        lp1.topMargin = 16;

        // New params are set on every bind, so a reused row never keeps the margins of the other
        // parity.
        helper.setLayoutParams(R.id.recyc_list_item, lp1);
        helper.addOnClickListener(R.id.recyc_list_item);
        helper.setBackgroundCorner(R.id.recyc_list_item, 15);

        /*图片*/
        int imageHeight = screenWidth / 2;
        ImageView mIvPicture = helper.getView(R.id.recyc_list_img);
        // The picture fills the width and is half the screen width tall, for example 540 px on a
        // 1080 px screen.
        mIvPicture.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
        ApiClient.loadImage(
                CoreApplication.appContext,
                item.getSicon(),
                true,
                true,
                false,
                false,
                mIvPicture
        );

        /*商品标题*/
        String itemName = LayoutHelper.createBuilder("[icon] ").append(item.getSname()).toString();
        SpannableString spanName = new SpannableString(itemName);
        // An mtype of 0 selects the first mipmap and any other value selects the second. The icon
        // is a square a third of AppUtils.getIconSize.
        Drawable image = CoreApplication.appContext.getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        image.setBounds(0, 0, iconSize, iconSize);
        // Span 0–6 covers exactly the six characters of "[icon]", so the placeholder is drawn as
        // the icon and the space after it stays as a gap before the name.
        spanName.setSpan(new DrawableSpan(image, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置图片替换文字;
        helper.setText(R.id.recyc_list_name, spanName);

        /*商品最终价格*/
        String itemPrice;
        // When the coupon is above zero, the result of ApiClient.couponPrice goes under the coupon
        // label. When it is zero or negative, the plain sale price is shown.
        if (item.getCoupon() > 0) {
            float finalPrice = ApiClient.couponPrice(item.getSprice(), item.getCoupon());
            itemPrice = LayoutHelper.createBuilder("券后 ￥").append(ApiClient.formatPrice(finalPrice)).toString();
        } else
            itemPrice = LayoutHelper.createBuilder("现价 ￥").append(ApiClient.formatPrice(item.getSprice())).toString();

        // Both prefixes, "券后 ￥" and "现价 ￥", are four characters long, so the 10 dip size span over
        // 0–4 shrinks only the label and leaves the amount at the view's own size.
        Spannable span = new SpannableString(itemPrice);
        // 价格前缀字号
        span.setSpan(new AbsoluteSizeSpan(10,true),0,4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_list_price, span);

        /*是否有劵*/
        if (item.getCoupon() <= 0) {
            // INVISIBLE keeps the coupon layout's space, so the rest of the row does not shift
            // when there is no coupon.
            helper.getView(R.id.recyc_list_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.recyc_list_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.recyc_list_coupon, ApiClient.formatPrice(item.getCoupon()) + "元");
        }

        String sprice;
        // With a coupon, the struck-through line shows the current sale price; without one, it
        // shows syprice.
        if (item.getCoupon() > 0)
            sprice = LayoutHelper.createBuilder("现价:").append(ApiClient.formatPrice(item.getSprice())).toString();
        else
            sprice = LayoutHelper.createBuilder("原价:").append(ApiClient.formatPrice(item.getSyprice())).toString();
        // The next line's setFlags replaces every paint flag with strike-through plus
        // anti-aliasing.
        helper.setText(R.id.recyc_list_sprice, sprice);
        ((TextView) helper.getView(R.id.recyc_list_sprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        /*销量*/
        helper.setText(R.id.recyc_list_sales, "月销" + item.getSales() + "件");

        /*返利金额*/
        if (item.getFcode() > 0) {
            // A rebate above zero is formatted, given a ￥ prefix, put into the fanli_money_alt
            // string, and shown on a rounded pink background at alpha 30 of 255.
            String fan_money = AppUtils.formatPrice(item.getFcode());
            helper.setText(R.id.recyc_list_fanli, mContext.getResources().getString(R.string.fanli_money_alt, LayoutHelper.concat("￥", fan_money)));
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(8);
            drawable1.setColor(mContext.getResources().getColor(R.color.pink));
            drawable1.setAlpha(30);
            helper.getView(R.id.recyc_list_fanli).setBackground(drawable1);

        } else {
            // Clearing the text and the background removes the badge a reused row may still show
            // from an earlier item.
            helper.setText(R.id.recyc_list_fanli, "");
            helper.getView(R.id.recyc_list_fanli).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
