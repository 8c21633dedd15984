/*
 * Shows a dialog that slides in from the bottom, does not fill the screen, and holds a close icon,
 * an image as wide as the dialog and a gradient pill button labelled 立即注册. createDialog sets how
 * the dialog shows and closes, initScreenSize works out sizes from the screen and the icon size,
 * and inflateView applies those sizes to the views, so inflateView depends on the fields
 * initScreenSize fills; if they were still 0 the views would get zero size.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolor.core.R;

import app.util.AppUtils;
import app.view.dialog.DialogClickListener;
import app.view.dialog.anim.DialogAnimation;

/**
 * 带注册按钮的图片dialog
 *
 */

public class ImageDialog extends BaseDialog {

    /**
     * Base unit for the close icon, the button height and the margins; read from AppUtils in
     * initScreenSize.
     */
    public int iconSize;

    public ImageDialog(Context context) {
        super(context);
    }

    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation = DialogAnimation.SlideBottom;
        dialog.duration = 200;
        dialog.dimAmount = 0.8f;
        dialog.setFullScreen(false);
        // Touching outside does not close it; the view registered as close view on the next line
        // is the way out set up here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCloseView(R.id.image_dialog_close);
    }

    /**
     * Dismisses first, then reports the close as onConfirm; with a null listener it only
     * dismisses.
     */
    public void onCloseClicked(DialogClickListener listener, View v) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_image;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        iconSize = AppUtils.getIconSize(context);
        // 70% of the screen width truncated to int, e.g. 1080 gives 756; the height is the full
        // screen height.
        dialogWidth = (int) (0.7 * screenWidth);
        dialogHeight = screenHeight;
    }

    @Override
    public void inflateView() {
        super.inflateView();

        ImageView close = findView(R.id.image_dialog_close);
        // Close icon is a square half an icon wide, e.g. icon 100 gives 50x50, pinned to the
        // right.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(iconSize / 2, iconSize / 2);
        lp1.gravity = Gravity.RIGHT;
        close.setLayoutParams(lp1);

        ImageView imgIv = findView(R.id.image_dialog_img);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        imgIv.setLayoutParams(lp2);

        TextView btn = findView(R.id.image_dialog_btn);
        // Button is half the dialog width and 0.7 icon high, e.g. 378x70 for width 756 and icon
        // 100, with a 50 top and 100 bottom margin.
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(dialogWidth / 2, (int) (iconSize * 0.7));
        lp3.setMargins(0, iconSize / 2, 0, iconSize);
        lp3.gravity = Gravity.CENTER_HORIZONTAL;
        btn.setLayoutParams(lp3);
        btn.setText("立即注册");

        int c1 = context.getResources().getColor(R.color.purple);
        int c2 = context.getResources().getColor(R.color.lightblue);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{c1, c2});
        // A radius of iconSize is more than half the button height, and GradientDrawable caps it
        // there, so both ends come out fully round; alpha 180 of 255 leaves the gradient partly
        // see-through.
        drawable.setCornerRadius(iconSize);
        drawable.setAlpha(180);
        btn.setBackground(drawable);
    }
}
