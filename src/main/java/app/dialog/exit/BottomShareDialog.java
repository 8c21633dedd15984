package app.dialog.exit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.jalrolor.core.R;

import app.view.dialog.anim.DialogAnimation;

/**
 * 等待弹窗: a spinner shown while a share or coupon link is being prepared; the caller closes it
 * when the link arrives or its countdown ends.
 */
public class BottomShareDialog extends BaseDialog {

    public BottomShareDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_waiting;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        // A square a third of the screen wide, e.g. 1080 gives 360 x 360.
        dialogWidth = screenWidth / 3;
        // Square, with the height always equal to the width.
        dialogHeight = dialogWidth;
    }

    @Override
    public void inflateView() {
        super.inflateView();
        GradientDrawable drawable = new GradientDrawable();
        // The rounded white background replaces the layout's own.
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(Color.WHITE);
        rootView.setBackground(drawable);
    }

    @Override
    public void createDialog() {
        super.createDialog();
        // Fades in over 200 ms with a lighter dim (0.3) than UpdateDialog's 0.5.
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 200;
        dialog.dimAmount = 0.3F;
        // A tap outside never closes it, so the caller has to.
        dialog.setCanceledOnTouchOutside(false);
    }
}
