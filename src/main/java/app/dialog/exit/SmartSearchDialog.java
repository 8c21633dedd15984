/*
 * Centered card for one WareBean. It shows a header image, product image, title, price after
 * coupon and struck-through original price, then a coupon or monthly-sales badge, a rebate line
 * and an action button. One test, coupon > 0, picks the original price shown, the badge style and
 * text, and the button label. The constructor performs base sizing and inflation, fills every
 * view, then calls the base createDialog and applies fade-in and cancel settings. The overridden
 * initScreenSize, inflateView and createDialog hold the same steps, so changes must be mirrored
 * between the constructor and them.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.core.R;
import com.jalrolor.core.bean.WareBean;

import app.view.dialog.anim.DialogAnimation;
import app.api.ApiClient;
import app.util.AppUtils;

/**
 * 智能搜索弹窗
 */
public class SmartSearchDialog extends BaseDialog {

    /**
     * Product being displayed; it must be set before inflation reads it.
     */
    public WareBean wareBean;
    /**
     * Base size unit from AppUtils.getIconSize, used for the product image, the button and the
     * close view.
     */
    public int iconSize;

    public SmartSearchDialog(Context context, WareBean wareBean) {
        this.context = context;
        this.wareBean = wareBean;
        super.initScreenSize();
        // Width is 80% of the screen, e.g. 1080 gives 864 px.
        dialogWidth = (int) (screenWidth * 0.8D);
        dialogHeight = screenHeight;
        iconSize = AppUtils.getIconSize(context);
        super.inflateView();

        // Theme color is reused for the coupon outline, the coupon text and the start of the
        // button gradient.
        int color = context.getResources().getColor(R.color.themecolor);

        ImageView head = findView(R.id.search_smart_head);
        // Header keeps a 3:1 shape at full dialog width, e.g. 864 x 288.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogWidth / 3);
        head.setLayoutParams(linearLayoutParams);
        ApiClient.loadRoundImage(context, R.mipmap.ic_smart_srch, 20f,
                true, true, false, false, head);


        ImageView img = findView(R.id.search_smart_img);
        // Product image is a square two icon units wide, e.g. 288 px for iconSize 144.
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(iconSize * 2, iconSize * 2);
        img.setLayoutParams(imgLayoutParams);
        ApiClient.loadImage(context, wareBean.getSicon(), img);

        ((TextView) findView(R.id.search_smart_title)).setText(wareBean.getSname());

        float coupon = wareBean.getCoupon();
        float couponPrice = ApiClient.couponPrice(wareBean.getSprice(), coupon);
        TextView price = findView(R.id.search_smart_price);
        // The prefix "券后价:￥" is five characters long, so the span from index 5 enlarges only the
        // number, to 20 dp. Changing the prefix means changing that start index.
        SpannableString span = new SpannableString(new StringBuilder("券后价:￥").append(ApiClient.formatPrice(couponPrice)).toString());
        span.setSpan(new AbsoluteSizeSpan(20, true), 5, span.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(span);

        TextView originPrice = findView(R.id.search_smart_syprice);
        // With a coupon, the undiscounted sale price is struck through beside the coupon price.
        // Without one, syprice is shown instead.
        float _originPrice = coupon > 0 ? wareBean.getSprice() : wareBean.getSyprice();
        originPrice.setText(new StringBuilder("原价:").append(ApiClient.formatPrice(_originPrice)).toString());
        // setFlags replaces every paint flag, so anti-aliasing has to be set again together with
        // strike-through.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView couponView = findView(R.id.search_smart_coupon);

        // A coupon of zero or below switches the badge to gray monthly-sales text on a white
        // background.
        if (coupon > 0) {
            GradientDrawable couponDrawable = new GradientDrawable();
            couponDrawable.setCornerRadius(5);
            couponDrawable.setStroke(2, color);
            couponView.setBackground(couponDrawable);
            couponView.setTextColor(color);
            couponView.setText(ApiClient.formatPrice(coupon) + "元券");
        } else {
            couponView.setBackgroundColor(0xFFFFFFFF);
            couponView.setTextColor(context.getResources().getColor(R.color.gray));
            couponView.setText("月销售" + wareBean.getSales() + "件");
        }

        TextView fanli = findView(R.id.search_smart_fanli);
        // Rebate line appears only for a positive fcode; otherwise its text is cleared. The pink
        // background at alpha 30 out of 255 gives a faint tint.
        if (wareBean.getFcode() > 0) {
            fanli.setText(context.getResources().getString(R.string.fanli_money_alt, "￥" + AppUtils.formatPrice(wareBean.getFcode())));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setColor(context.getResources().getColor(R.color.pink));
            drawable.setAlpha(30);
            fanli.setBackground(drawable);
        } else {
            fanli.setText("");
        }

        RelativeLayout btnLayout = findView(R.id.search_smart_btn_layout);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // bottom corners are rounded, by 20.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 20, 20, 20, 20});
        btnLayout.setBackground(drawable);

        TextView btn = findView(R.id.search_smart_btn);
        // The label uses the same coupon test as the badge above.
        btn.setText(coupon > 0 ? "去领券" : "搜相似宝贝");
        // Button is 60% of the dialog width and 0.7 icon units tall, e.g. 518 x 100 for width 864
        // and iconSize 144. It is centered with a third of an icon unit above and below.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams((int) (dialogWidth * 0.6D),
                (int) (iconSize * 0.7D));
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayoutParams.setMargins(0, iconSize / 3, 0, iconSize / 3);
        btn.setLayoutParams(relativeLayoutParams);

        int color2 = context.getResources().getColor(R.color.red);
        // Gradient runs left to right from the theme color to red. The corner radius of half an
        // icon unit (72) exceeds half the button height (50), giving fully rounded ends.
        GradientDrawable btnDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {color, color2});
        btnDrawable.setCornerRadius(iconSize / 2);
        btn.setBackground(btnDrawable);

        ImageView closeView = findView(R.id.search_smart_close);
        // Close view is a square half an icon unit wide, placed one icon unit below the card.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(iconSize / 2, iconSize / 2);
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.setMargins(0, iconSize, 0, 0);
        closeView.setLayoutParams(linearLayout);
        super.createDialog();
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 500;
        dialog.gravity = Gravity.CENTER;
        dialog.dimAmount = 0.5F;
        dialog.setCloseView(R.id.search_smart_close);
        // Back press closes the dialog; touching outside it does not.
        dialog.setBackCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void createDialog() {
        // Same settings the constructor applies after its own base createDialog call; keep the two
        // in step.
        super.createDialog();
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 500;
        dialog.gravity = Gravity.CENTER;
        dialog.dimAmount = 0.5F;
        dialog.setCloseView(R.id.search_smart_close);
        dialog.setBackCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_smart;
    }

    @Override
    public void initScreenSize() {
        // Must match the constructor's factors: 80% of screen width, full screen height and the
        // icon size.
        super.initScreenSize();
        dialogWidth = (int) (screenWidth * 0.8);
        dialogHeight = screenHeight;
        iconSize = AppUtils.getIconSize(context);
    }

    @Override
    public void inflateView() {
        // Repeats the constructor's view setup, so wareBean and iconSize must be set before it
        // runs.
        super.inflateView();
        int color = context.getResources().getColor(R.color.themecolor);
        ImageView head = findView(R.id.search_smart_head);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogWidth / 3);
        head.setLayoutParams(linearLayoutParams);
        ApiClient.loadRoundImage(context, R.mipmap.ic_smart_srch, 20f,
                true, true, false, false, head);

        ImageView img = findView(R.id.search_smart_img);
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                iconSize * 2, iconSize * 2);
        img.setLayoutParams(imgLayoutParams);
        ApiClient.loadImage(context, wareBean.getSicon(), img);

        ((TextView) findView(R.id.search_smart_title)).setText(wareBean.getSname());

        float coupon = wareBean.getCoupon();
        float couponPrice = ApiClient.couponPrice(wareBean.getSprice(), coupon);
        TextView price = findView(R.id.search_smart_price);
        SpannableString span = new SpannableString(new StringBuilder("券后价:￥").append(ApiClient.formatPrice(couponPrice)).toString());
        span.setSpan(new AbsoluteSizeSpan(20, true), 5, span.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(span);

        TextView originPrice = findView(R.id.search_smart_syprice);
        // Same coupon test as the constructor: sale price when a coupon exists, syprice otherwise.
        float _originPrice = coupon > 0 ? wareBean.getSprice() : wareBean.getSyprice();
        originPrice.setText(new StringBuilder("原价:").append(ApiClient.formatPrice(_originPrice)).toString());
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView couponView = findView(R.id.search_smart_coupon);
        if (coupon > 0) {
            GradientDrawable couponDrawable = new GradientDrawable();
            couponDrawable.setCornerRadius(5);
            couponDrawable.setStroke(2, color);
            couponView.setBackground(couponDrawable);
            couponView.setTextColor(color);
            couponView.setText(ApiClient.formatPrice(coupon) + "元券");
        } else {
            couponView.setBackgroundColor(0xFFFFFFFF);
            couponView.setTextColor(context.getResources().getColor(R.color.gray));
            couponView.setText("月销售" + wareBean.getSales() + "件");
        }

        TextView fanli = findView(R.id.search_smart_fanli);
        if (wareBean.getFcode() > 0) {
            fanli.setText(context.getResources().getString(R.string.fanli_money_alt, "￥" + AppUtils.formatPrice(wareBean.getFcode())));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setColor(context.getResources().getColor(R.color.pink));
            drawable.setAlpha(30);
            fanli.setBackground(drawable);
        } else {
            fanli.setText("");
        }

        RelativeLayout btnLayout = findView(R.id.search_smart_btn_layout);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 20, 20, 20, 20});
        btnLayout.setBackground(drawable);

        TextView btn = findView(R.id.search_smart_btn);
        btn.setText(coupon > 0 ? "去领券" : "搜相似宝贝");
        // Same 60% by 0.7-unit button size as the constructor; change both together.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams((int) (dialogWidth * 0.6), (int) (iconSize * 0.7));
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayoutParams.setMargins(0, iconSize / 3, 0, iconSize / 3);
        btn.setLayoutParams(relativeLayoutParams);

        int color2 = context.getResources().getColor(R.color.red);
        GradientDrawable btnDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {color, color2});
        btnDrawable.setCornerRadius(iconSize / 2);
        btn.setBackground(btnDrawable);

        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(iconSize / 2, iconSize / 2);
        ImageView closeView = findView(R.id.search_smart_close);
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.setMargins(0, iconSize, 0, 0);
        closeView.setLayoutParams(linearLayout);
    }
}
