/*
 * Builds the tab strip for TypeSectionActivity. It makes one title for each entry in
 * activity.sections, adds a white line indicator sized to the title content, and each title moves
 * the activity's pager to its own index when tapped. The count and the titles both read
 * activity.sections, so that list must be filled before the navigator asks for them.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Color;

import app.view.navigator.base.IndicatorAdapter;
import app.view.navigator.base.IndicatorView;
import app.view.navigator.base.PagerTitleView;
import app.view.navigator.indicators.LineIndicator;

import com.jalrolor.core.view.indicator.view.SimplePagerTitleView;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.TypeSectionActivity;

/**
 * @package app.ui.listener
 */
public class TypeSectionPagerAdapter extends IndicatorAdapter {
    public final TypeSectionActivity activity;

    public TypeSectionPagerAdapter(TypeSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The size is read on each call, so the tab count follows the current size of sections.
        return activity.sections.size();
    }

    @Override
    public IndicatorView getIndicator(Context context) {
        LineIndicator indicator = new LineIndicator(context);
        indicator.setMode(LineIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.WHITE);
        return indicator;
    }

    /**
     * index must be a valid section position. Each element is a HomeType, and its titleRes
     * supplies the label text.
     */
    @Override
    public PagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // Unselected titles use the half colour resource and turn white when selected, matching
        // the white indicator.
        titleView.setNormalColor(activity.getResources().getColor(R.color.half));
        titleView.setSelectedColor(Color.WHITE);
        titleView.setText(activity.getResources().getString(activity.sections.get(index).titleRes));
        titleView.setTextSize(12);
        // Each lambda captures its own index, so tapping the third title sets page 2.
        titleView.setOnClickListener((v) -> activity.mPager.setCurrentItem(index));
        titleView.setBackgroundColor(Color.TRANSPARENT);
        return titleView;
    }
}
