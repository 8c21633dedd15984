package app.main.core.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The menu that drops down from a title-bar icon. Set the fields, then show(): the menu view
 * opens below anchor, moved by offsetX / offsetY, while the screen behind it is dimmed to
 * dimAlpha. A tap outside or dismiss() closes it and lifts the dim.
 */
public class ActionPopup extends PopupWindow {

    /**
     * The activity's window is the one dimmed and restored, so it must outlive the open popup.
     */
    public final Activity activity;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 1 leaves the screen undimmed; 0.5 shows the activity window at half opacity while the menu
     * is open.
     */
    public float dimAlpha = 1f;
    public int gravity = Gravity.NO_GRAVITY;
    public View anchor;
    public int offsetX;
    public int offsetY;

    public ActionPopup(Activity activity, View menuView) {
        super(menuView);
        this.activity = activity;
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a tap outside close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every close (outside tap, back key or dismiss()), so the dim is lifted.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void show() {
        // Sizes are read here, so fields changed after construction still apply.
        setWidth(width);
        setHeight(height);
        setWindowAlpha(dimAlpha);
        showAsDropDown(anchor, offsetX, offsetY, gravity);
    }

    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
