/*
 * Supplies a SingleAdsorbentListener with what it reads from an AssortFragment: the sort group
 * view, the spacer layout that serves as its parent, the header height used as the offset, and the
 * fragment's current adsorbent position. Each getter reads the fragment at call time, so every
 * value reflects the fragment's state at that moment.
 */
package app.listeners.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.tjknwm.main.fragment.AssortFragment;

public class AssortAdsorbentListener extends SingleAdsorbentListener {
    public final AssortFragment fragment;

    public AssortAdsorbentListener(AssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getOffset() {
        return AssortFragment.getHeaderHeight(fragment);
    }

    @Override
    public View getAdsorbentView() {
        return AssortFragment.getSortGroup(fragment);
    }

    @Override
    public int getAdsorbentType() {
        return 1;
    }

    @Override
    public int getAdsorbentPosition() {
        return fragment.adsorbentPosition;
    }

    @Override
    public ViewGroup getAdsorbentParent() {
        return AssortFragment.getSpacerLayout(fragment);
    }
}
