/*
 * Tracks how far a BaseFragment's RecyclerView has scrolled vertically, and on each scroll-state
 * change tells the fragment whether that distance is still below two page heights.
 */
package app.listeners.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolor.tjknwm.main.fragment.BaseFragment;

public class BaseScrollListener extends RecyclerView.OnScrollListener {
    public final BaseFragment fragment;

    public BaseScrollListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The threshold is two page heights of accumulated scroll
        if (BaseFragment.getScrollDistance(fragment) < 2 * fragment.pageHeight) {
            fragment.onScrollWithinThreshold();
        } else {
            fragment.onScrollBeyondThreshold();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy is negative when scrolling up, so the total falls back; for example, 800 down and
        // then 300 up leaves 500.
        BaseFragment.setScrollDistance(fragment, BaseFragment.getScrollDistance(fragment) + dy);
    }
}
