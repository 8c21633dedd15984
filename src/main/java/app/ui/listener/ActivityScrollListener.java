package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolor.tjknwm.main.activity.BaseActivity;

/**
 * Tracks the accumulated vertical scroll distance in the activity and toggles the
 * move-to-top control once it passes twice the window height.
 */
public class ActivityScrollListener extends RecyclerView.OnScrollListener{
    public final BaseActivity activity;

    public ActivityScrollListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Checked only when the scroll state changes, so the control does not flicker on every
        // scrolled frame.
        if (activity.getScrollDistance() < activity.getWindowHeight() * 2) {
            activity.hideMoveTop();
        } else {
            activity.showMoveTop();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Adds each frame's dy, so scrolling up decreases the stored offset again.
        activity.setScrollDistance(activity.getScrollDistance() + dy);
    }
}
