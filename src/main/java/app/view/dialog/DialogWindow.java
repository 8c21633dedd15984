package app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.view.dialog.anim.DialogAnimation;

/**
 * The window of every BaseDialog. The owner sets contentView, the size and the look before the
 * first show(); the content, as wide as the window and as tall as its own views, is placed by
 * gravity in a window of width x height (0 keeps the theme's size), itself placed by gravity, with
 * the background dimmed by dimAmount and the content brought in by animation over duration
 * milliseconds.
 */
public class DialogWindow extends Dialog {

    public View contentView;
    // Holds contentView inside the window.
    public final FrameLayout container;
    public int width;
    public int height;
    public int gravity = Gravity.CENTER;
    /**
     * 0 leaves the background undimmed and 1 makes it fully dark.
     */
    public float dimAmount = 0.5f;
    public DialogAnimation animation;
    /**
     * This defaults to 0, which makes the entry animation jump straight to its end state.
     */
    public int duration;
    public boolean fullScreen;

    public DialogWindow(Context context, int theme) {
        super(context, theme);
        container = new FrameLayout(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is added only once. A view that already has a parent is skipped, since
        // addView would throw on it.
        if (contentView != null && contentView.getParent() == null) {
            container.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        setContentView(container);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (width != 0) params.width = width;
        if (height != 0) params.height = height;
        params.gravity = gravity;
        params.dimAmount = dimAmount;
        // The attributes are written back before the dim flag is added. dimAmount has no effect
        // without FLAG_DIM_BEHIND.
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the entry animation replays each time the dialog
        // reappears.
        if (animation != null && contentView != null) {
            // With height 600 the slide starts 600 px below. MATCH_PARENT (-1), WRAP_CONTENT (-2)
            // and 0 fall back to the screen height.
            int distance = height > 0 ? height : getContext().getResources().getDisplayMetrics().heightPixels;
            animation.start(contentView, distance, duration);
        }
    }

    /**
     * Whether the status bar is hidden while the dialog shows.
     */
    public void setFullScreen(boolean fullScreen) {
        // This takes effect only if set before the first show, since onCreate reads it once and
        // never clears the flag.
        this.fullScreen = fullScreen;
    }

    /**
     * Whether the back key closes the dialog. A tap outside is set apart with
     * setCanceledOnTouchOutside, after this call.
     */
    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * A tap on this view of the content cancels the dialog, which also runs its dismiss listener.
     */
    public void setCloseView(int id) {
        setClickListener(id, v -> cancel());
    }

    /**
     * Sets the click listener of a view of the content; does nothing when no such view exists.
     */
    public void setClickListener(int id, View.OnClickListener listener) {
        // contentView must be set first. Calls made while it is null are dropped and not replayed
        // later.
        View view = contentView == null ? null : contentView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
