package com.jalrolor.core.view.slider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.jalrolor.core.view.VerticalViewPagerTest;

/** The home banner: auto-scroll runs past the last image onto the first, and the dots follow. */
@RunWith(RobolectricTestRunner.class)
public class LoopBannerTest {

    @Test
    public void autoScrollWrapsFromLastPageToFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        LoopViewPager pager = new LoopViewPager(activity);
        CircleIndicator indicator = new CircleIndicator(activity);
        root.addView(pager, new FrameLayout.LayoutParams(300, 100));
        root.addView(indicator);
        activity.setContentView(root);
        pager.setAdapter(new VerticalViewPagerTest.Pages());
        // With a loop pager the inner item differs from the current item. Further down, inner item
        // 1 corresponds to real page 0.
        pager.setBoundaryCaching(true);
        indicator.setViewPager(pager);
        ShadowLooper.idleMainLooper();
        // There is one dot per real page, three here.
        assertEquals(3, indicator.getChildCount());

        pager.setCurrentItem(2, false);
        // The indicator tracks the real page index, not the inner one.
        assertEquals(2, indicator.lastPosition);
        pager.startAutoScroll();
        // Idling for one interval lets exactly one auto turn fire. Stopping right away keeps a
        // second turn from starting while the first settles.
        ShadowLooper.idleMainLooper(LoopViewPager.AUTO_SCROLL_INTERVAL, TimeUnit.MILLISECONDS);
        pager.stopAutoScroll();
        // computeScroll is called by hand to advance the scroll. Ten 100 ms steps bring it to
        // rest.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        ShadowLooper.idleMainLooper();

        // settled on the copy of the first image, the pager jumped back to the real first page
        assertEquals(1, pager.getInnerItem());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, indicator.lastPosition);
        // The selected dot is fully opaque and the others are at half alpha.
        assertEquals(1f, indicator.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.5f, indicator.getChildAt(2).getAlpha(), 0f);
    }
}
