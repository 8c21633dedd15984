package com.jalrolor.core.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.shop.core.view.indicator.MagicNavigator;

/**
 * The tab bar placed in a layout. It shows the navigator it is given and hands the pager's
 * scroll and selection (see PageIndicatorListener) on to it.
 */
public class MagicIndicator extends FrameLayout {

    public MagicNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(MagicNavigator navigator) {
        // Replaces any earlier navigator. The argument must not be null.
        removeAllViews();
        this.navigator = navigator;
        // Built before it is added, so it is laid out with its content.
        navigator.build();
        addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Calls made before setNavigator are dropped.
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
