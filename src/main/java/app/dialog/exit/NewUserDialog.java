/*
 * Shows a dialog that fades in without filling the screen, with a centred background image, a
 * yellow pill button labelled 立即查看, a second full-width text row and a close icon. createDialog
 * sets behaviour and the close view, initScreenSize derives the sizes, and inflateView applies
 * them. bindListeners, which only works once the dialog exists, wires show, button-click and
 * dismiss handling to a single DialogClickListener.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.core.R;

import app.util.AppUtils;
import app.view.dialog.DialogClickListener;
import app.view.dialog.anim.DialogAnimation;

/**
 * 新用户dialog
 *
 */

public class NewUserDialog extends BaseDialog {

    public int iconSize;

    public NewUserDialog(Context context) {
        super(context);
    }

    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 200;
        dialog.dimAmount = 0.8f;
        dialog.setFullScreen(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCloseView(R.id.new_user_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_user_hb;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        iconSize = AppUtils.getIconSize(context);
        // 90% of the screen width, e.g. 1080 gives 972; the height is the full screen height.
        dialogWidth = (int) (0.9 * screenWidth);
        dialogHeight = screenHeight;
    }

    @Override
    public void inflateView() {
        super.inflateView();

        ImageView bg = findView(R.id.new_user_hb_img);
        // Only the background image uses RelativeLayout params; it is centred in its parent, as
        // wide as the dialog, with a height taken from the image.
        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp0.addRule(RelativeLayout.CENTER_IN_PARENT);
        bg.setLayoutParams(lp0);

        TextView btn = findView(R.id.new_user_cont_texta);
        btn.setText("立即查看");
        // Half the dialog width and 0.8 icon high, e.g. 486x80 for width 972 and icon 100;
        // GradientDrawable caps the iconSize radius at half the height, so the ends are round.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(dialogWidth / 2, (int) (0.8 * iconSize));
        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        btn.setLayoutParams(lp1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(iconSize);
        drawable.setColor(context.getResources().getColor(R.color.yellow));
        btn.setBackground(drawable);

        TextView btnB = findView(R.id.new_user_cont_textb);
        // Same height as the first button but the full dialog width, and no background is set
        // here.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dialogWidth, (int) (0.8 * iconSize));
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        btnB.setLayoutParams(lp2);

        ImageView close = findView(R.id.new_user_close);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(iconSize / 2, iconSize / 2);
        lp3.gravity = Gravity.CENTER_HORIZONTAL;
        // Close icon is half an icon square, centred, with a full icon of space above it.
        lp3.setMargins(0, iconSize, 0, 0);
        close.setLayoutParams(lp3);
    }

    public void bindListeners(DialogClickListener listener) {
        // Without a created dialog nothing is bound, so this must run after createDialog.
        if (dialog != null) {
            dialog.setOnShowListener(new ShowListener(listener));
            // The button dismisses first and then calls onConfirm; with a null listener it only
            // dismisses.
            dialog.setClickListener(R.id.new_user_cont_texta, (view) -> {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            });
            dialog.setOnDismissListener(new DismissListener(listener));
        }
    }
}
