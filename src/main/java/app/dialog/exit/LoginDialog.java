/*
 * Shows a small, lightly dimmed fullscreen loading box that fades in, with a spinner and the text
 * 正在登陆 on a white rounded background. initScreenSize sizes the square box from twice the icon
 * size, and inflateView styles the root and places the spinner from that same baseSize.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jalrolor.core.R;

import app.util.AppUtils;
import app.view.dialog.anim.DialogAnimation;

/**
 * 登录加载中dialog
 *
 */

public class LoginDialog extends BaseDialog {

    /**
     * Twice the icon size; the box, the spinner and its margins are all derived from it.
     */
    public int baseSize;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 200;
        dialog.dimAmount = 0.3f;
        dialog.setFullScreen(true);
        // No outside-touch cancel and no close view is set, so the box stays until it is dismissed
        // from code.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_login;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        baseSize = AppUtils.getIconSize(context) * 2;
        // Square box 1.5 times baseSize, e.g. icon 100 gives baseSize 200 and a 300x300 box.
        dialogWidth = (int) (baseSize * 1.5);
        dialogHeight = (int) (baseSize * 1.5);
    }

    @Override
    public void inflateView() {
        super.inflateView();
        GradientDrawable drawable = new GradientDrawable();
        // cornerRadius is the inherited field; this drawable replaces whatever background the root
        // had.
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(Color.WHITE);
        rootView.setBackground(drawable);

        // Spinner is baseSize/2 square with a quarter-baseSize margin on every side, e.g. 100x100
        // with 50 margins, taking 200 of the box's 300 width.
        int wh = baseSize / 2;
        SpinKitView loadingView = findView(R.id.login_loading_view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wh, wh);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        int m = wh / 2;
        lp.setMargins(m, m, m, m);
        loadingView.setLayoutParams(lp);

        TextView loadingTv = findView(R.id.login_loading_txt);
        loadingTv.setText("正在登陆");
    }
}
