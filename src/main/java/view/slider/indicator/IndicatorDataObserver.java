/*
 * Rebuilds the circle indicator's dots when the pager adapter's count differs from the indicator's
 * child count. With no pager, or with an unchanged count, it does nothing; a missing adapter
 * counts as 0.
 */
package view.slider.indicator;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

import com.jalrolor.core.view.slider.CircleIndicator;

/**
 * 描述: page数据变化监听器
 *
 */

public class IndicatorDataObserver extends DataSetObserver {
    public final CircleIndicator indicator;

    public IndicatorDataObserver(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (indicator.viewPager == null) {
            return;
        }
        PagerAdapter adapter = indicator.viewPager.getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        if (count == indicator.getChildCount()) {
            return;
        }
        // If lastPosition still lies within the new count, it takes the pager's current item,
        // otherwise -1; for example, lastPosition 4 with count 3 becomes -1.
        indicator.lastPosition = indicator.lastPosition < count ? indicator.viewPager.getCurrentItem() : -1;
        indicator.createIndicators();
    }
}
