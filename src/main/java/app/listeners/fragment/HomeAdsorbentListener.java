/*
 * Supplies the home fragment's tab strip to a single adsorbent helper. The size, the parent
 * container and the view itself all come from the fragment's static accessors. The view is taken
 * off its old parent each time it is requested, because Android lets a view have only one parent.
 */
package app.listeners.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

public class HomeAdsorbentListener extends SingleAdsorbentListener {
    public final HomeFragment fragment;

    public HomeAdsorbentListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getAdsorbentHeight() {
        return HomeFragment.getTabHeight(fragment);
    }

    @Override
    public View getAdsorbentView() {
        // removeAllViews clears every child of that parent, not just the tab layout. Any error
        // here is only logged, and the tab layout is still returned.
        try {
            // detach the tab layout from its current parent before it is re-attached
            if (HomeFragment.getTabLayout(fragment).getParent() != null) {
                ((ViewGroup) HomeFragment.getTabLayout(fragment).getParent()).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HomeFragment.getTabLayout(fragment);
    }

    @Override
    public int getAdsorbentPosition() {
        return 4;
    }

    @Override
    public int getAdsorbentWidth() {
        return HomeFragment.getTabWidth(fragment);
    }

    @Override
    public ViewGroup getAdsorbentParent() {
        return HomeFragment.getPinLayout(fragment);
    }
}
