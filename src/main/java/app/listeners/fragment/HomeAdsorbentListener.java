package app.listeners.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

/**
 * Supplies the home tab layout as the pinned view, sized by the fragment's tab dimensions, at
 * adapter position 4.
 */
public class HomeAdsorbentListener extends SingleAdsorbentListener {
    public final HomeFragment fragment;

    public HomeAdsorbentListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getAdsorbentHeight() {
        return fragment.getTabHeight();
    }

    @Override
    public View getAdsorbentView() {
        // Removing it first avoids attaching a view that still has a parent, which Android
        // rejects.
        try {
            // detach the tab layout from its current parent before it is re-attached
            if (fragment.getTabLayout().getParent() != null) {
                ((ViewGroup) fragment.getTabLayout().getParent()).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment.getTabLayout();
    }

    @Override
    public int getAdsorbentPosition() {
        return 4;
    }

    @Override
    public int getAdsorbentWidth() {
        return fragment.getTabWidth();
    }

    @Override
    public ViewGroup getAdsorbentParent() {
        return fragment.getPinLayout();
    }
}
