package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolor.tjknwm.main.activity.DetailActivity;

/**
 * @package app.ui.listener
 */
public class DetailScrollListener extends RecyclerView.OnScrollListener {
    public final DetailActivity activity;

    public DetailScrollListener(DetailActivity activity) {
        this.activity = activity;
    }


    /**
     * Updates the button only when the scroll state changes. With pageHeight 800 the button
     * appears once the offset reaches 1600.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (activity.scrollOffset < activity.pageHeight * 2) {
            activity.hideMoveTop();
        } else {
            activity.showMoveTop();
        }
    }

    /**
     * Each dy is added to the stored offset; every move of the page, the title tabs' included, is
     * a scroll that reports its distance here.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        activity.scrollOffset = activity.scrollOffset + dy;
        // Fades the header at a quarter of the offset, so an offset of 400 gives 100.
        DetailActivity.fadeHeader(activity, activity.scrollOffset / 4);
        // Check the tab of the section that is currently scrolled into view
        if (activity.scrollOffset >= activity.headerView.getMeasuredHeight() + activity.imagesView.getMeasuredHeight() - activity.offsetUnit * 3) {
            // Returns early when the tab is already checked, which avoids firing the check-change
            // listener again on every scroll event.
            if (activity.tjRb.isChecked()) return;
            activity.tjRb.setChecked(true);
        } else if (activity.scrollOffset >= activity.headerView.getMeasuredHeight() - activity.offsetUnit * 3) {
            if (activity.xqRb.isChecked()) return;
            activity.xqRb.setChecked(true);
        } else {
            if (activity.bbRb.isChecked()) return;
            activity.bbRb.setChecked(true);
        }
    }
}
