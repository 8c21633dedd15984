/*
 * Fills each search-result card with a picture half the screen width high and the title led by a
 * shop-type icon. The card also shows a current or after-coupon price, a coupon badge, a
 * struck-through reference price, monthly sales, a shop line and a rebate badge. The coupon value
 * decides three things together: which price is the main one, whether the coupon layout is visible
 * and which price is struck through. Missing picture or shop text falls back through alternate
 * fields before a placeholder is used.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.wxy.SearchBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.util.AppUtils;
import app.view.span.DrawableSpan;

import java.io.Serializable;
import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, RecyclerViewHolder> implements Serializable {


    public SearchAdapter(int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(RecyclerViewHolder helper, SearchBean item) {
        // textH is a third of the icon size and is the side of the shop-type icon drawn in the
        // title.
        int textH = AppUtils.getIconSize(CoreApplication.appContext) / 3;
        int pos = helper.getLayoutPosition();
        // The header count is added, then parity decides the margins. Even positions get a 16 px
        // left and 8 px right margin, and odd positions the reverse, so alternating cards are
        // mirrored. For example, layout position 3 with one header becomes 4 and is laid out as
        // even.
        pos += getHeaderLayoutCount();
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (pos % 2 == 0) {
            itemLayoutParams.leftMargin = 16;
            itemLayoutParams.rightMargin = 8;
        } else {
            itemLayoutParams.leftMargin = 8;
            itemLayoutParams.rightMargin = 16;
        }

        itemLayoutParams.topMargin = 16;

        helper.setLayoutParams(R.id.recyc_list_item, itemLayoutParams);

        helper.setBackgroundCorner(R.id.recyc_list_item, 15f);
        helper.addOnClickListener(R.id.recyc_list_item);
        // The picture is full width and half the screen width high.
        int iconW = CoreApplication.screenWidth / 2;
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iconW);
        ImageView iconImg = helper.getView(R.id.recyc_list_img);
        iconImg.setLayoutParams(iconLayoutParams);
        // white_image is preferred, and pict_url is used only when it is empty.
        String picImgStr = item.getWhite_image();
        if (TextUtils.isEmpty(picImgStr)) {
            picImgStr = item.getPict_url();
        }
        ApiClient.loadImage(CoreApplication.appContext, picImgStr, true, true, false, false, iconImg);

        // the "[icon] " placeholder is replaced by the shop type icon
        String name = "[icon] " + item.getTitle();
        SpannableString spannableString = new SpannableString(name);
        Drawable drawable = null;
        // User_type 0 picks the taobao mipmap, and any other value picks the tmall one.
        if (item.getUser_type() == 0) {
            drawable = CoreApplication.appContext.getResources().getDrawable(R.mipmap.taobao);
        } else {
            drawable = CoreApplication.appContext.getResources().getDrawable(R.mipmap.tmall);
        }

        // The bounds make the icon a textH square; with an icon size of 90 that is 30 by 30.
        drawable.setBounds(0, 0, textH, textH);

        DrawableSpan drawableSpan = new DrawableSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers offsets 0 to 6, the six placeholder characters. The following space is
        // left as a gap before the title.
        spannableString.setSpan(drawableSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.recyc_list_name, spannableString);
        String price = "";
        // With a positive coupon, the main price is zk_final_price passed through
        // ApiClient.couponPrice. Otherwise it is zk_final_price itself, under a different label.
        if (item.getCoupon() > 0.0f) {
            float dsprice = ApiClient.couponPrice(item.getZk_final_price(), item.getCoupon());
            price = "券后 ￥" + ApiClient.formatPrice(dsprice);
        } else {
            price = "现价 ￥" + ApiClient.formatPrice(item.getZk_final_price());
        }

        SpannableString spannableString1 = new SpannableString(price);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(10, true);
        // Both labels are four characters, counting the space and the currency sign. Offsets 0 to
        // 4 therefore shrink just the prefix to 10 dp and leave the number at the view's size.
        spannableString1.setSpan(absoluteSizeSpan1, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_list_price, spannableString1);

        // INVISIBLE hides the coupon layout but keeps its space in the card.
        if (item.getCoupon() <= 0.0f) {
            helper.getView(R.id.recyc_list_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.recyc_list_coupon_layout).setVisibility(View.VISIBLE);

            String value = ApiClient.formatPrice(item.getCoupon()) + "元";
            helper.setText(R.id.recyc_list_coupon, value);
        }

        float spr = 0.0f;
        StringBuilder sb = null;
        // The struck-through price is the pre-coupon zk_final_price when there is a coupon, and
        // reserve_price otherwise.
        if (item.getCoupon() > 0.0f) {
            sb = new StringBuilder("现价:");
            spr = item.getZk_final_price();
        } else {
            sb = new StringBuilder("原价:");
            spr = item.getReserve_price();
        }
        sb.append(ApiClient.formatPrice(spr));
        helper.setText(R.id.recyc_list_sprice, sb.toString());

        TextView tView = helper.getView(R.id.recyc_list_sprice);
        // setFlags replaces all paint flags with strike-through plus anti-alias, and it runs on
        // each bind.
        tView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        String xiaoshou = "月销售" + item.getVolume() + "件";
        helper.setText(R.id.recyc_list_sales, xiaoshou);

        String shopStr = item.getShop_title();
        // An empty shop title falls back to provcity, and then to a placeholder label.
        if (TextUtils.isEmpty(shopStr)) {
            shopStr = item.getProvcity();
            if (TextUtils.isEmpty(shopStr)) {
                shopStr = "店铺:--";
            }
        }

        TextView shopText = helper.getView(R.id.recyc_list_shop);

        shopText.setText(shopStr);

        // The rebate badge uses the same text format as LinearAdapter's, but with a pink fill at
        // alpha 30 out of 255 and an 8 radius. The else branch resets both the text and the
        // background for reused views.
        if (item.getFcode() > 0) {
            String fml = AppUtils.formatPrice(item.getFcode());
            StringBuilder fmBuilder = new StringBuilder("￥");
            fmBuilder.append(fml);
            helper.setText(R.id.recyc_list_fanli, mContext.getResources().getString(R.string.fanli_money_alt, fmBuilder.toString()));
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setCornerRadius(8f);
            drawable2.setColor(mContext.getResources().getColor(R.color.pink));
            drawable2.setAlpha(30);
            helper.getView(R.id.recyc_list_fanli).setBackground(drawable2);
        } else {
            helper.setText(R.id.recyc_list_fanli, "");
            helper.getView(R.id.recyc_list_fanli).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
