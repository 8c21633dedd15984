package com.jalrolor.core.view.indicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrolor.core.view.indicator.view.SimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.shop.core.view.indicator.MagicNavigator;
import app.shop.core.view.indicator.PageIndicatorListener;
import app.view.navigator.base.IndicatorAdapter;
import app.view.navigator.base.IndicatorView;
import app.view.navigator.base.PagerTitleView;
import app.view.navigator.indicators.LineIndicator;

/** The tab bar follows its ViewPager, and a tapped title selects its page, as the type screens wire it. */
@RunWith(RobolectricTestRunner.class)
public class MagicIndicatorTest {

    @Test
    public void followsPagerAndTitleClickSelectsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        LineIndicator[] line = new LineIndicator[1];
        IndicatorAdapter adapter = new IndicatorAdapter() {
            @Override public int getCount() { return 3; }
            @Override public PagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.WHITE);
                title.setText("tab" + index);
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }
            @Override public IndicatorView getIndicator(Context context) {
                line[0] = new LineIndicator(context);
                line[0].setMode(LineIndicator.MODE_WRAP_CONTENT);
                return line[0];
            }
        };
        MagicIndicator indicator = new MagicIndicator(activity);
        MagicNavigator navigator = new MagicNavigator(activity);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        pager.addOnPageChangeListener(new PageIndicatorListener(indicator));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        SimplePagerTitleView first = (SimplePagerTitleView) navigator.titleViews.get(0);
        SimplePagerTitleView third = (SimplePagerTitleView) navigator.titleViews.get(2);
        assertEquals(3, navigator.titleViews.size());
        assertEquals(Color.WHITE, first.getCurrentTextColor());

        third.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.WHITE, third.getCurrentTextColor());
        assertEquals(Color.GRAY, first.getCurrentTextColor());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, line[0].position);
        assertEquals(0f, line[0].positionOffset, 0f);
    }
}
