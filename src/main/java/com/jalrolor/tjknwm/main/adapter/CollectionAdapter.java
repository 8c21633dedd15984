/*
 * Binds each saved WareBean into a list row: a square thumbnail, a name with an icon before it, a
 * combined price line, monthly sales, an optional coupon badge, and share and cancel buttons. The
 * price line is one SpannableStringBuilder. The styled label goes in first, the struck-through
 * reference price is appended after it, and the span flags decide which styles reach the appended
 * text. Clicks on the share and cancel views go to the adapter's child-click listener.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;
import app.util.AppUtils;
import app.view.span.DrawableSpan;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> {


    public CollectionAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean item) {
        int position = helper.getLayoutPosition();


        /*item*/
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a top margin, and every row gets a 10 px bottom margin, so the
        // gap between rows stays at 10.
        if (position == 0)
            lp1.topMargin = 10;
        lp1.bottomMargin = 10;
        View view = helper.getView(R.id.recyc_collection_item);
        view.setLayoutParams(lp1);
        view.setPadding(20, 10, 20, 10);

        /*img*/
        int iconSize = AppUtils.getIconSize(CoreApplication.appContext) * 2;
        // The thumbnail is a square twice AppUtils.getIconSize, centered vertically, with 15 px to
        // its right.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(iconSize,iconSize);
        lp2.gravity=Gravity.CENTER_VERTICAL;
        lp2.setMargins(0,0,15,0);
        ImageView imageView = helper.getView(R.id.recyc_collection_image);
        imageView.setLayoutParams(lp2);
        ApiClient.loadImage(
                CoreApplication.appContext,
                item.getSicon(),
                imageView
        );

        /*商品名称*/
        String itemName = "[icon] " + item.getSname();
        SpannableString name = new SpannableString(itemName);
        Drawable image = CoreApplication.appContext.getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        // The icon here is a fixed 40 px square, and span 0–6 swaps the "[icon]" text for it.
        image.setBounds(0, 0, 40, 40);
        name.setSpan(new DrawableSpan(image, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE); //设置图片替换文字;
        helper.setText(R.id.recyc_collection_name, name);

        /*String现价*/
        int color = CoreApplication.appContext.getResources().getColor(R.color.themecolor);
        float coupon = item.getCoupon();
        float finalPrice = ApiClient.couponPrice(item.getSprice(), coupon);
        // With no coupon, the label is " 现价 " with no amount. With a coupon, it is "券后价 " followed
        // by ApiClient.couponPrice's result and two spaces.
        String title = coupon <= 0 ? " 现价 " : LayoutHelper.createBuilder("券后价 ").append(ApiClient.formatPrice(finalPrice)).append("  ").toString();
        SpannableStringBuilder currentPrice = new SpannableStringBuilder();
        currentPrice.append(title);
        // This color span is INCLUSIVE_EXCLUSIVE, so the text appended next does not take the
        // theme color. The 17 dip span from index 3 enlarges the amount in the coupon label, but
        // only the trailing space of " 现价 ".
        currentPrice.setSpan(new ForegroundColorSpan(color), 0, currentPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        currentPrice.setSpan(new AbsoluteSizeSpan(17,true),3,currentPrice.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String sprice;
        if (coupon > 0){
            sprice = LayoutHelper.createBuilder("现价:￥").append(ApiClient.formatPrice(item.getSprice())).toString();
        }else {
            sprice = LayoutHelper.createBuilder("原价:￥").append(ApiClient.formatPrice(item.getSyprice())).toString();
        }
        currentPrice.append(sprice);
        // The strike-through starts at title.length(), so it marks only the appended reference
        // price.
        currentPrice.setSpan(new StrikethroughSpan(), title.length(), currentPrice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_collection_price,currentPrice);

        /*月销*/
        helper.setText(R.id.recyc_collection_sales,"月销"+ item.getSales() + "件");

        // INVISIBLE keeps the coupon layout's space, so the row does not shift when there is no
        // coupon.
        if (item.getCoupon() <= 0)
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.INVISIBLE);
        else {
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.recyc_collection_coupon,ApiClient.formatPrice(item.getCoupon())+"元");
        }

        helper.setText(R.id.recyc_collection_share,"分享");
        helper.addOnClickListener(R.id.recyc_collection_share);
        helper.setText(R.id.recyc_collection_cancel,"取消收藏");
        helper.addOnClickListener(R.id.recyc_collection_cancel);



    }
}
