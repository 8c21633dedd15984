package app.dialog.exit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolor.core.R;

import app.view.dialog.anim.DialogAnimation;

/**
 * 提示弹窗: a message above one or two buttons. Each button shows only once it is set; the right
 * one is the positive button (id update_btn).
 */
public class UpdateDialog extends BaseDialog {

    public TextView messageView;
    public TextView leftButton;
    public TextView positiveButton;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_update;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        // 75% of the screen width, e.g. 1080 gives 810; the height follows the message.
        dialogWidth = (int) (screenWidth * 0.75);
        dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void inflateView() {
        super.inflateView();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(Color.WHITE);
        rootView.setBackground(drawable);
        // These views stay null until inflateView has run, so messageView and the button setters
        // depend on it.
        messageView = findView(R.id.update_msg);
        leftButton = findView(R.id.update_btn_left);
        positiveButton = findView(R.id.update_btn);
    }

    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation = DialogAnimation.FadeIn;
        dialog.duration = 200;
        dialog.dimAmount = 0.5F;
        // Back closes the dialog, a tap outside does not.
        dialog.setBackCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setButton(leftButton, text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    /**
     * Final, so subclasses cannot change how a button is shown. Calling it again replaces the text
     * and listener.
     */
    public final void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        // Buttons are only made visible here; nothing hides one again.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
