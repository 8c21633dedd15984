/*
 * Builds a centered promotional popup for one WareBean. It shows the product image, the price
 * after the coupon and a maximum-saving badge, with a small close button below. The constructor
 * calls the base initScreenSize and inflateView directly, then sizes and fills the views. It then
 * calls the base createDialog and sets fade-in, dim and cancel behavior. The overridden
 * initScreenSize, inflateView and createDialog carry the same steps, so a change to sizes, text or
 * dialog settings must be made in both the constructor and the matching override to stay
 * consistent.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.core.R;
import com.jalrolor.core.bean.WareBean;

import app.view.dialog.anim.DialogAnimation;
import app.view.dialog.DialogClickListener;
import app.api.ApiClient;
import app.util.AppUtils;

/**
 * 推荐弹窗
 */
public class RecommendDialog extends BaseDialog {

    /**
     * Product shown in the popup. inflateView reads it, so it must be set before inflation, and a
     * null value throws there.
     */
    public WareBean wareBean;
    /**
     * Base size unit from AppUtils.getIconSize. It sets the image top margin, the badge bottom
     * margin and the close-button size.
     */
    public int iconSize;

    public RecommendDialog(Context context, WareBean wareBean) {
        // context and wareBean are assigned before any sizing or inflation because every step
        // below reads them.
        this.context = context;
        this.wareBean = wareBean;
        super.initScreenSize();
        // Width is 70% of the screen, e.g. 1080 px gives 756. Height takes the full screen, so the
        // 0.6 factor below is a fraction of screen height.
        dialogWidth = (int) (screenWidth * 0.7D);
        dialogHeight = screenHeight;
        iconSize = AppUtils.getIconSize(context);
        super.inflateView();
        RelativeLayout main = findView(R.id.recomm_main_layout);
        // Content block is dialogWidth wide and 60% of screen height, e.g. 756 x 1152 on a 1080 x
        // 1920 screen.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(dialogWidth, (int) (dialogHeight * 0.6D));
        linearLayoutParams.gravity = Gravity.CENTER;
        main.setLayoutParams(linearLayoutParams);

        ImageView img = findView(R.id.recomm_img);
        // Image spans 80% of the dialog width (756 gives 604 after truncation) with content
        // height. It sits one iconSize below the top and is centered horizontally.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams((int) (dialogWidth * 0.8D),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.setMargins(0, iconSize, 0, 0);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        img.setLayoutParams(relativeLayoutParams);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadius(15);
        img.setBackground(drawable);
        ApiClient.loadImage(context, wareBean.getSicon(), img);

        float sprice = wareBean.getSprice();
        float coupon = wareBean.getCoupon();
        int fcode = wareBean.getFcode();
        TextView price = findView(R.id.recomm_price);
        // Text is "领券后￥" followed by the price that ApiClient.couponPrice derives from the sale
        // price and the coupon.
        price.setText(new StringBuilder("领券后￥").append(ApiClient.formatPrice(ApiClient.couponPrice(sprice, coupon))).toString());
        TextView fanli = findView(R.id.recomm_fanli);
        int badgeWidth = (int) (dialogWidth * 0.7D);
        // Badge is 70% of the dialog width with a fixed 3.3:1 shape, so 756 gives 529 wide and 160
        // tall.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(badgeWidth, (int) (badgeWidth / 3.3));
        linearLayout.setMargins(0, 0, 0, iconSize / 5);
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL;
        fanli.setLayoutParams(linearLayout);
        // Coupon is multiplied by 100 and added to fcode so both are summed in fcode's integer
        // units. For example, coupon 5.0 and fcode 120 give 620. The int cast drops any fraction
        // left after scaling.
        fanli.setText(new StringBuilder("最高可省￥").append(AppUtils.formatPrice((int) (coupon * 100 + fcode))).toString());

        // Close button is a square half an iconSize wide, with half an iconSize of space above and
        // below, e.g. 72 px with iconSize 144.
        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(iconSize / 2, iconSize / 2);
        linearLayoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayoutParams2.setMargins(0, iconSize / 2, 0, iconSize / 2);
        findView(R.id.recomm_close).setLayoutParams(linearLayoutParams2);
        super.createDialog();
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 300;
        dialog.dimAmount = 0.8F;
        // Back press and outside touch are both turned off, so neither dismisses this popup;
        // onCloseClick and dismiss still cancel it.
        dialog.setBackCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCloseView(R.id.recomm_close);
    }

    /**
     * Calls onConfirm before cancelling, so the listener runs while the dialog is still showing;
     * click must be non-null. Cancelling is skipped when no dialog has been created yet.
     */
    public void onCloseClick(DialogClickListener click, View view) {
        click.onConfirm();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 300;
        dialog.dimAmount = 0.8F;
        dialog.setBackCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCloseView(R.id.recomm_close);
    }

    @Override
    public void dismiss() {
        // Cancels only when the base dialog exists; before creation this does nothing.
        if (super.dialog != null)
            super.dialog.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_recommend;
    }

    @Override
    public void initScreenSize() {
        // Recomputes the same width, height and iconSize as the constructor, so these factors must
        // stay matched with it.
        super.initScreenSize();
        dialogWidth = (int) (screenWidth * 0.7);
        dialogHeight = screenHeight;
        iconSize = AppUtils.getIconSize(context);
    }

    @Override
    public void inflateView() {
        // Repeats the constructor's view sizing and text setup, so wareBean and iconSize must
        // already be set when it runs.
        super.inflateView();
        RelativeLayout main = findView(R.id.recomm_main_layout);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(dialogWidth, (int) (dialogHeight * 0.6));
        linearLayoutParams.gravity = Gravity.CENTER;
        main.setLayoutParams(linearLayoutParams);

        ImageView img = findView(R.id.recomm_img);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams((int) (dialogWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.setMargins(0, iconSize, 0, 0);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        img.setLayoutParams(relativeLayoutParams);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadius(15);
        img.setBackground(drawable);
        ApiClient.loadImage(context, wareBean.getSicon(), img);

        float sprice = wareBean.getSprice();
        float coupon = wareBean.getCoupon();
        int fcode = wareBean.getFcode();
        TextView price = findView(R.id.recomm_price);
        price.setText(new StringBuilder("领券后￥").append(ApiClient.formatPrice(ApiClient.couponPrice(sprice, coupon))).toString());
        TextView fanli = findView(R.id.recomm_fanli);
        int badgeWidth = (int) (dialogWidth * 0.7);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(badgeWidth, (int) (badgeWidth / 3.3));
        linearLayout.setMargins(0, 0, 0, iconSize / 5);
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL;
        fanli.setLayoutParams(linearLayout);
        fanli.setText(new StringBuilder("最高可省￥").append(AppUtils.formatPrice((int) (coupon * 100 + fcode))).toString());

        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(iconSize / 2, iconSize / 2);
        linearLayoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayoutParams2.setMargins(0, iconSize / 2, 0, iconSize / 2);
        findView(R.id.recomm_close).setLayoutParams(linearLayoutParams2);
    }
}
