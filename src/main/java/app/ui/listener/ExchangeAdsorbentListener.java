/*
 * Supplies the exchange activity's pinView, its size and its parent layout to a
 * SingleAdsorbentListener. Each getter reads the activity's fields when it is called, so those
 * fields must be set before the base class asks for them.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;

public class ExchangeAdsorbentListener extends SingleAdsorbentListener {
    public final ExchangeActivity activity;
    public ExchangeAdsorbentListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getAdsorbentHeight() {
        // The height is two icon sizes, for example 96 px when iconSize is 48.
        return this.activity.iconSize * 2;
    }

    @Override
    public View getAdsorbentView() {
        return this.activity.pinView;
    }

    @Override
    public int getAdsorbentPosition() {
        return 1;
    }

    @Override
    public int getAdsorbentWidth() {
        // The pinned view is as wide as the screen.
        return this.activity.screenWidth;
    }

    @Override
    public ViewGroup getAdsorbentParent() {
        return this.activity.placeholderLayout;
    }
}
