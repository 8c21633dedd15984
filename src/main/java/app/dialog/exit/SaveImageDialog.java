/*
 * Bottom sheet with two full-width buttons, "保存图片" and "取消", that slides up from the bottom. Its
 * size comes from one icon-size unit: the sheet is three units tall and each button one unit tall.
 */
package app.dialog.exit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrolor.core.R;

import app.view.dialog.anim.DialogAnimation;
import app.util.AppUtils;

/**
 * 保存图片
 */
public class SaveImageDialog extends BaseDialog {

    public Button saveButton;          // 保存按钮
    public Button cancelButton;        // 取消按钮
    /**
     * Icon-size unit from AppUtils.getIconSize, set in initScreenSize and used for the sheet and
     * button heights.
     */
    public int unit;

    public SaveImageDialog(Context context) {
        super(context);
    }

    @Override
    public void createDialog() {
        super.createDialog();
        dialog.animation = DialogAnimation.SlideBottom;
        dialog.duration = 100;           // 动画持续时间
        dialog.dimAmount = 0.5F;
        dialog.gravity = Gravity.BOTTOM;
        dialog.setCloseView(R.id.dialog_save_cancel);
        // Back press and touching outside the sheet both cancel it.
        dialog.setBackCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_save;
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        unit = AppUtils.getIconSize(context);
        // Width is 90% of the screen. A height of three units holds two one-unit buttons plus
        // their 10 px margins, e.g. unit 144 gives 432.
        dialogWidth = (int) (screenWidth * 0.9);
        dialogHeight = unit * 3;
    }

    @Override
    public void inflateView() {
        super.inflateView();
        // A single params object and a single drawable instance are applied to both buttons, so
        // editing either one changes both buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, unit);
        params.setMargins(10, 10, 10, 10);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadius(15);
        drawable.setStroke(2, context.getResources().getColor(R.color.bgcolor));
        saveButton = findView(R.id.dialog_save_btn);
        saveButton.setText("保存图片");
        saveButton.setLayoutParams(params);
        saveButton.setBackground(drawable);

        cancelButton = findView(R.id.dialog_save_cancel);
        cancelButton.setText("取消");
        cancelButton.setLayoutParams(params);
        cancelButton.setBackground(drawable);
    }
}
