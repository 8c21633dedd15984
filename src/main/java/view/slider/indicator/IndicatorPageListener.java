/*
 * Forwards a page selection to the circle indicator and records it as lastPosition, but only when
 * the pager has an adapter with at least one page; scroll and state events are ignored.
 */
package view.slider.indicator;

import androidx.viewpager.widget.ViewPager;

import com.jalrolor.core.view.slider.CircleIndicator;

/**
 * 描述: page 页面切换后的监听器
 *
 */

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final CircleIndicator indicator;
    public IndicatorPageListener(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (indicator.viewPager.getAdapter() != null && indicator.viewPager.getAdapter().getCount() > 0) {
            // lastPosition still holds the previous page during this call and is updated only
            // afterwards.
            indicator.internalPageSelected(position);
            indicator.lastPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
