/*
 * Builds the type fragment's tab strip: one title per entry of the fragment's assortList, each
 * showing the entry's value, plus a white line indicator. Tapping a title moves the fragment's
 * view pager to that index, so titles and pages are expected to share positions.
 */
package app.listeners.fragment;

import android.content.Context;
import android.graphics.Color;

import com.jalrolor.core.view.indicator.view.SimplePagerTitleView;
import com.jalrolor.tjknwm.main.fragment.TypeFragment;

import app.view.navigator.indicators.LineIndicator;
import app.view.navigator.base.IndicatorAdapter;
import app.view.navigator.base.IndicatorView;
import app.view.navigator.base.PagerTitleView;

public class TypeTabAdapter extends IndicatorAdapter {
    public final TypeFragment fragment;

    public TypeTabAdapter(TypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.assortList.size();
    }

    @Override
    public IndicatorView getIndicator(Context context) {
        LineIndicator lineIndicator = new LineIndicator(context);
        // The white underline spans only the title text.
        lineIndicator.setMode(LineIndicator.MODE_WRAP_CONTENT);
        lineIndicator.setColors(Color.WHITE);
        return lineIndicator;
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // #90ffffff is white with partial alpha, so unselected titles are dimmed while the
        // selected one is full white.
        titleView.setNormalColor(Color.parseColor("#90ffffff"));
        titleView.setSelectedColor(Color.WHITE);
        titleView.setText(fragment.assortList.get(index).getValue());
        titleView.setTextSize(14);
        // index is final, so each lambda keeps its own position; for example, the third title
        // always selects page 2.
        titleView.setOnClickListener(v -> fragment.mViewPager.setCurrentItem(index));
        titleView.setBackgroundColor(Color.TRANSPARENT);
        return titleView;
    }
}
