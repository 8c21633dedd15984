/*
 * Binds each viewed WareBean into a history row with the same layout steps as a collection row.
 * These are a thumbnail, a name with an icon before it, a coupon price, a struck-through original
 * price, sales, a coupon badge and a delete button. Clicks on the delete button reach the
 * adapter's child-click listener. The whole bind runs inside one try block.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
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

import app.util.AppUtils;
import app.view.span.DrawableSpan;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> {


    public HistoryAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean item) {
        // Any exception during the bind is caught and dropped, so the row keeps whatever was set
        // before the step that threw.
        try {
            int position = helper.getLayoutPosition();


        /*item*/
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first row gets a 10 px top margin, and every row gets a 10 px bottom
            // margin.
            if (position == 0)
                lp1.topMargin = 10;
            lp1.bottomMargin = 10;
            View view = helper.getView(R.id.recyc_history_layout);
            view.setLayoutParams(lp1);
            view.setPadding(20, 10, 20, 10);

        /*img*/
            int iconSize = AppUtils.getIconSize(CoreApplication.appContext) * 2;
            // The thumbnail is a square twice AppUtils.getIconSize, centered vertically, with a 15
            // px right margin.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(iconSize, iconSize);
            lp2.gravity = Gravity.CENTER_VERTICAL;
            lp2.setMargins(0, 0, 15, 0);
            ImageView imageView = helper.getView(R.id.recyc_history_img);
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
            image.setBounds(0, 0, 40, 40);
            // Span 0–6 covers "[icon]", and the icon is a fixed 40 px square.
            name.setSpan(new DrawableSpan(image, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE); //设置图片替换文字;
            helper.setText(R.id.recyc_history_name, name);

        /*String现价*/
            float finalPrice = ApiClient.couponPrice(item.getSprice(), item.getCoupon());
            // The label is "券后价 " whether or not there is a coupon. The 17 dip span from index 3
            // enlarges the space and the amount that follow it.
            String currentPrice = "券后价 " + ApiClient.formatPrice(finalPrice);

            SpannableString span = new SpannableString(currentPrice);
            span.setSpan(new AbsoluteSizeSpan(17, true), 3, currentPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.recyc_history_price, span);

            String sprice;
            // The struck-through reference price here always comes from syprice.
            sprice = "原价:" + ApiClient.formatPrice(item.getSyprice());
            TextView mTvPrice = helper.getView(R.id.recyc_history_sprice);
            // setPaintFlags replaces the existing flags with strike-through alone.
            mTvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTvPrice.setText(sprice);

        /*月销*/
            helper.setText(R.id.recyc_history_sales, "月销" + item.getSales() + "件");

            // INVISIBLE keeps the badge's space, so rows without a coupon keep the same layout.
            if (item.getCoupon() <= 0)
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.INVISIBLE);
            else {
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.VISIBLE);
                helper.setText(R.id.recyc_history_coupon, ApiClient.formatPrice(item.getCoupon()) + "元");
            }

            helper.setText(R.id.recyc_history_cancel, "删除记录");
            helper.addOnClickListener(R.id.recyc_history_cancel);
        }catch (Exception e){

        }



    }
}
