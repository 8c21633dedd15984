package com.jalrolor.core.view.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import view.slider.indicator.IndicatorConfig;
import view.slider.indicator.IndicatorDataObserver;
import view.slider.indicator.IndicatorPageListener;

/**
 * 描述: 圆点指示器，每页一个点，当前页的点高亮；跟随绑定的ViewPager切换和数据变化
 *
 */

public class CircleIndicator extends LinearLayout {
    // 未配置尺寸和间距时的默认值(dp)
    public static final int DEFAULT_SIZE = 5;

    public IndicatorConfig config = new IndicatorConfig();
    public ViewPager viewPager;
    public PagerAdapter observedAdapter;
    /**
     * 当前选中的点，-1 表示没有
     */
    public int lastPosition = -1;
    public final IndicatorPageListener pageListener = new IndicatorPageListener(this);
    public final IndicatorDataObserver dataObserver = new IndicatorDataObserver(this);

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(config.orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(config.gravity);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = pager.getAdapter();
        observedAdapter.registerDataSetObserver(dataObserver);
        lastPosition = -1;
        createIndicators();
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        pageListener.onPageSelected(pager.getCurrentItem());
    }

    /**
     * 按页数重建圆点，选中 lastPosition
     */
    public void createIndicators() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int width = dp(config.indicatorWidth);
        int height = dp(config.indicatorHeight);
        int margin = dp(config.indicatorMargin);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(width, height);
            if (getOrientation() == HORIZONTAL) {
                lp.leftMargin = margin;
                lp.rightMargin = margin;
            } else {
                lp.topMargin = margin;
                lp.bottomMargin = margin;
            }
            addView(dot, lp);
            markDot(dot, i == lastPosition);
        }
    }

    /**
     * 选中 position 处的圆点，取消上一个(lastPosition)
     */
    public void internalPageSelected(int position) {
        if (lastPosition >= 0 && lastPosition < getChildCount()) {
            markDot(getChildAt(lastPosition), false);
        }
        if (position >= 0 && position < getChildCount()) {
            markDot(getChildAt(position), true);
        }
    }

    private void markDot(View dot, boolean selected) {
        int selectedStyle = config.selectedDrawable != 0 ? config.selectedDrawable : config.indicatorStyle;
        dot.setBackgroundResource(selected ? selectedStyle : config.indicatorStyle);
        dot.setAlpha(selected ? 1f : 0.5f);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value < 0 ? DEFAULT_SIZE : value,
                getResources().getDisplayMetrics());
    }
}
