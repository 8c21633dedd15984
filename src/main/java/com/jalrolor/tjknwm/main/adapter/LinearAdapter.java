/*
 * Fills each product row of a list with a square picture, the name, a sales count, an optional
 * list price, a coupon badge, a bold after-coupon price and an optional rebate badge. The
 * framework calls convert for each bound row. Each call builds new layout params from the iconSize
 * read once in the constructor, so a row's look does not depend on which holder it lands in. Text
 * that only some items have is reset in the else branches, because holders are reused across
 * items.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Binds WareBean rows into a vertical list; every size is derived from the icon size, so items
 * scale together.
 */
public class LinearAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> implements Serializable {

    public int iconSize;

    public LinearAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
        // All margins and sizes below are fractions or multiples of it.
        iconSize = AppUtils.getIconSize(CoreApplication.appContext);
    }

    /**
     * Sizes follow iconSize. With iconSize 100, the side margins are 20, the picture is 250 by
     * 250, the list-price line is 50 high and the coupon badge is 120 by 40. The click on the
     * whole row is registered here, so taps reach the adapter's item child click listener.
     */
    @Override
    public void convert(RecyclerViewHolder helper, WareBean item) {
        LinearLayout.LayoutParams listItemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listItemLayoutParams.topMargin = 0;
        listItemLayoutParams.bottomMargin = 10;

        listItemLayoutParams.leftMargin = iconSize / 5;
        listItemLayoutParams.rightMargin = iconSize / 5;

        helper.setLayoutParams(R.id.main_recycler_item, listItemLayoutParams);
        helper.addOnClickListener(R.id.main_recycler_item);
        // The cast truncates: iconSize 45 gives 112.5, which is stored as 112.
        int picHeight = (int) (iconSize * 2.5);

        ImageView iconImg = helper.getView(R.id.main_recycler_img);
        RelativeLayout.LayoutParams iconImgLayoutParams = new RelativeLayout.LayoutParams(picHeight, picHeight);
        iconImgLayoutParams.setMargins(0, 10, 0, 10);
        iconImg.setLayoutParams(iconImgLayoutParams);
        ApiClient.loadImage(CoreApplication.appContext, item.getSicon(), iconImg);

        helper.setText(R.id.main_recycler_name, item.getSname());
        String sales = item.getSales() + "人付款";
        helper.setText(R.id.main_recycler_sales, sales);

        // The list price line is only set when the price is positive; otherwise it is cleared, so a
        // recycled holder shows no other item's price.
        if (item.getSprice() > 0.0f) {
            // Mtype 0 picks the first label, and any other value picks the second.
            String value = (item.getMtype() == 0 ? "淘宝价:" : "天猫价:");
            String sprice = value + ApiClient.formatPrice(item.getSprice()) + "元";
            TextView sPriceText = helper.getView(R.id.main_recycler_sprice);
            sPriceText.setText(sprice);
            sPriceText.setPadding(10, 0, 10, 0);

            RelativeLayout.LayoutParams spriceLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (iconSize / 2));

            sPriceText.setLayoutParams(spriceLayoutParams);
        } else {
            helper.setText(R.id.main_recycler_sprice, "");
        }

        TextView couponText = helper.getView(R.id.main_recycler_coupon);
        String cpnTxt = ApiClient.formatPrice(item.getCoupon()) + "元券";
        couponText.setText(cpnTxt);
        // h is 0.4 of iconSize. The badge is three h wide and h high, pinned to the right edge
        // with a 20 px right margin.
        int h = (int) (iconSize * 0.4);
        RelativeLayout.LayoutParams couponLayoutParams = new RelativeLayout.LayoutParams(h * 3, h);
        couponLayoutParams.setMargins(0, 0, 20, 0);
        couponLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        couponText.setLayoutParams(couponLayoutParams);

        // The after-coupon price comes from ApiClient.couponPrice using the list price and the
        // coupon. This runs even when the list price is not positive and its line was cleared
        // above.
        float dsprice = ApiClient.couponPrice(item.getSprice(), item.getCoupon());
        StringBuilder sb = new StringBuilder("到手价:").append(ApiClient.formatPrice(dsprice));
        SpannableString spannableString = new SpannableString(sb.toString());
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        // Index 4 is the length of the fixed four-character label, so both spans cover only the
        // price digits. The digits are drawn at 18 dp in bold, while the label keeps the view's
        // own style.
        spannableString.setSpan(absoluteSizeSpan, 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.main_recycler_price, spannableString);

        // A positive fcode fills the rebate text from the fanli_money_alt string resource with a
        // ￥-prefixed amount and gives it a rounded light_red background. Otherwise both the text
        // and the background are reset for the reused holder.
        if (item.getFcode() > 0) {
            String fml = AppUtils.formatPrice(item.getFcode());
            StringBuilder fmBuilder = new StringBuilder("￥");
            fmBuilder.append(fml);
            helper.setText(R.id.main_recycler_fanli, mContext.getResources().getString(R.string.fanli_money_alt, fmBuilder.toString()));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(10f);
            drawable.setColor(mContext.getResources().getColor(R.color.light_red));
            helper.getView(R.id.main_recycler_fanli).setBackground(drawable);
        } else {
            helper.setText(R.id.main_recycler_fanli, "");
            helper.getView(R.id.main_recycler_fanli).setBackgroundColor(Color.TRANSPARENT);
        }


    }

}
