package app.shop.core.view.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.view.navigator.base.IndicatorAdapter;
import app.view.navigator.base.IndicatorView;
import app.view.navigator.base.PagerTitleView;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator laid over them. The
 * row is built when a MagicIndicator takes this navigator; the pager's scroll and selection then
 * reach it through the MagicIndicator.
 */
public class MagicNavigator extends FrameLayout {

    public IndicatorAdapter adapter;
    public final HorizontalScrollView scrollView;
    public final List<PagerTitleView> titleViews = new ArrayList<>();
    public IndicatorView indicator;
    /**
     * Kept so a rebuild reselects the same title; it starts at 0, the first title.
     */
    public int selectedIndex;

    public MagicNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // The scroll view fills the navigator; the title row inside it may be wider and then
        // scrolls.
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Adds one title per adapter item and the indicator over them, and marks the selected title.
     */
    public void build() {
        // Cleared first so a second build() replaces the row instead of adding another; with no
        // adapter the navigator stays empty.
        scrollView.removeAllViews();
        titleViews.clear();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            PagerTitleView title = adapter.getTitleView(context, i);
            // Each title is as wide as its content; the adapter's PagerTitleView must also be a
            // View, or this cast fails.
            titles.addView((View) title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleViews.add(title);
        }
        // Wrap-content width lets the row grow past the screen, which is what makes it scroll.
        content.addView(titles, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            // Added after the titles so it is drawn over them.
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The indicator gets this same list, which is cleared and refilled on each build.
            indicator.setTitleViews(titleViews);
        }
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Before layout the title's left and width read 0, so this first call scrolls to the
        // start.
        onPageSelected(selectedIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Colours the selected title and scrolls the row so that it sits in the middle where it can.
     */
    public void onPageSelected(int position) {
        // Stored even when out of range, so a later build() can apply it.
        selectedIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titleViews.get(i).onSelected(i, count);
            } else {
                titleViews.get(i).onDeselected(i, count);
            }
        }
        // With no titles, or a position past the last one, nothing scrolls.
        if (position < count) {
            View title = (View) titleViews.get(position);
            // Centres the title: left 400, width 200 in a 600-wide view gives 400 + 100 - 300 =
            // 200; the scroll view clamps targets past either end.
            scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }
}
