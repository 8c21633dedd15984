package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;

/**
 * Supplies sizes and views for the single adsorbent view on the exchange screen.
 */
public class ExchangeAdsorbentListener extends SingleAdsorbentListener {
    public final ExchangeActivity activity;
    public ExchangeAdsorbentListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        // Twice the icon size, e.g. 96 when iconSize is 48.
        return this.activity.iconSize * 2;
    }

    @Override
    public View b() {
        return this.activity.pinView;
    }

    @Override
    public int d() {
        return 1;
    }

    @Override
    public int e() {
        // The full screen width is the horizontal range the view can snap within.
        return this.activity.screenWidth;
    }

    @Override
    public ViewGroup f() {
        return this.activity.placeholderLayout;
    }
}
