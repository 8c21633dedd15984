/*
 * Fills one product cell of the list from a TblmMaterielBean each time the adapter base calls
 * convert. The cell gets margins that alternate by row parity, a picture at a fixed height, a
 * title led by a platform icon, a price line, a coupon badge, the shop name, monthly sales and a
 * rebate label. The price shown is the coupon-adjusted price when the coupon amount is positive,
 * otherwise the raw final-price string. Besides the item, it reads only the adapter's header count
 * and application-wide context and screen size.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;
import app.util.AppUtils;
import app.view.span.DrawableSpan;

import java.io.Serializable;
import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TblmMaterielBean, RecyclerViewHolder> implements Serializable {

    public TypeAdapter(int layoutResId, @Nullable List<TblmMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, TblmMaterielBean item) {
        // The icon is drawn at one third of the app icon size, as a square used for the drawable
        // bounds of the title prefix.
        int iconSize = AppUtils.getIconSize(CoreApplication.appContext) / 3;
        // The header count is added to the layout position, and the parity of that sum picks the
        // margins: even gives 16 left and 8 right, odd gives 8 left and 16 right. Two neighbouring
        // cells therefore meet with an 8 + 8 = 16 px gap, the same as the outer edges.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position % 2 == 0) {
            params.leftMargin = 16;
            params.rightMargin = 8;
        } else {
            params.leftMargin = 8;
            params.rightMargin = 16;
        }
        params.topMargin = 16;
        helper.setLayoutParams(R.id.recyc_type_item, params);
        helper.setBackgroundCorner(R.id.recyc_type_item, 15.0F);
        helper.addOnClickListener(R.id.recyc_type_item);

        // The picture height is half the screen width, for example 540 px on a 1080 px wide
        // screen, while its width fills the cell.
        int height = (int) (CoreApplication.screenWidth / 2);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        ImageView imageView = helper.getView(R.id.recyc_type_img);
        imageView.setLayoutParams(imageParams);
        ApiClient.loadImage(CoreApplication.appContext, item.getPictUrl(), true, true, false, false, imageView);

        // The "[icon] " prefix (six characters) is covered by the shop platform icon
        String name = LayoutHelper.createBuilder("[icon] ").append(item.getTitle()).toString();
        SpannableString spannableString = new SpannableString(name);
        // A user type of 0 picks the taobao mipmap; any other value picks tmall.
        Drawable drawable = CoreApplication.appContext.getResources().getDrawable(item.getUserType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        drawable.setBounds(0, 0, iconSize, iconSize);
        DrawableSpan span = new DrawableSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers indices 0 to 5, the characters "[icon]", so the icon replaces them and
        // the trailing space stays as a gap before the title.
        spannableString.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.recyc_type_name, spannableString);

        // The final-price string must parse as a number, because Float.parseFloat throws on
        // anything else before any price view is set.
        float sourcePrice = Float.parseFloat(item.getZkFinalPrice());
        if (item.getCouponAmount() > 0) {
            float endPrice = ApiClient.couponPrice(sourcePrice, item.getCouponAmount());
            name = LayoutHelper.createBuilder("券后 ￥").append(ApiClient.formatPrice(endPrice)).toString();
        } else {
            name = LayoutHelper.createBuilder("现价 ￥").append(item.getZkFinalPrice()).toString();
        }

        spannableString = new SpannableString(name);
        // The 10 dp span covers the first four characters, the label, its space and the ￥ sign.
        // With "券后 ￥12.50", only "券后 ￥" shrinks and the number keeps the view's text size.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_type_price, spannableString);

        if (item.getCouponAmount() > 0) {
            helper.getView(R.id.recyc_type_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.recyc_type_coupon, ApiClient.formatPrice(item.getCouponAmount()) + "元");
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so cells with and without a
            // coupon lay out the same way.
            helper.getView(R.id.recyc_type_coupon_layout).setVisibility(View.INVISIBLE);
        }

        TextView shopTv = helper.getView(R.id.recyc_type_shop);
        shopTv.setText(item.getShopTitle());
        shopTv.setMaxLines(1);
        // One line, at most six ems and an end ellipsis keep long shop names from pushing the
        // sales text out of the row.
        shopTv.setMaxEms(6);
        shopTv.setEllipsize(TextUtils.TruncateAt.END);
        helper.setText(R.id.recyc_type_sales, "月销" + item.getVolume() + "件");

        // Both branches set the text and the background, because cells are reused. Without the
        // else branch, a previous item's rebate label and pink background would show on an item
        // with no rebate.
        if (item.getFcode() > 0) {
            String money = AppUtils.formatPrice(item.getFcode());
            helper.setText(R.id.recyc_type_fanli, mContext.getResources().getString(R.string.fanli_money_alt, LayoutHelper.concat("￥", money)));
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(8.0f);
            // The alpha of 30 out of 255 makes the pink rounded background a faint tint behind the
            // rebate text.
            drawable1.setColor(mContext.getResources().getColor(R.color.pink));
            drawable1.setAlpha(30);
            helper.getView(R.id.recyc_type_fanli).setBackground(drawable1);
        } else {
            helper.setText(R.id.recyc_type_fanli, "");
            helper.getView(R.id.recyc_type_fanli).setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
