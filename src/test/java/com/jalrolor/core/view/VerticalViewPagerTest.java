package com.jalrolor.core.view;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.view.ScrollRunnable;

/**
 * Tests that a vertical pager restores its page from parcelled state and that auto-turning goes up
 * and down its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalViewPagerTest {

    /** Three empty pages. */
    public static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page object is its own view, so comparing identity is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Both pagers get the same id. Hierarchy state is keyed by view id, so without it the restored
     * pager would find nothing.
     */
    static VerticalViewPager pager() {
        VerticalViewPager pager = new VerticalViewPager(RuntimeEnvironment.getApplication());
        pager.setId(1);
        return pager;
    }

    @Test
    public void restoresPageFromParcelledState() {
        VerticalViewPager pager = pager();
        pager.setAdapter(new Pages());
        pager.setCurrentItem(2, false);
        SparseArray<Parcelable> states = new SparseArray<>();
        pager.saveHierarchyState(states);

        // The state is written to a Parcel and rebuilt through CREATOR. This checks the real
        // parcel round trip rather than reusing the same object.
        Parcel parcel = Parcel.obtain();
        states.get(1).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        states.put(1, VerticalViewPager.SavedState.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        VerticalViewPager restored = pager();
        // State is restored before any adapter exists. The pager must hold the saved page and
        // apply it once the adapter is set.
        restored.restoreHierarchyState(states);
        restored.setAdapter(new Pages());
        assertEquals(2, restored.getCurrentItem());
        // Page 2 is the last page, so only it and its neighbour, page 1, are built.
        assertEquals(2, restored.getChildCount());
    }

    @Test
    public void autoTurnGoesDownThenBackUpFromTheLastPage() {
        VerticalViewPager pager = pager();
        pager.setAdapter(new Pages());
        ScrollRunnable turn = new ScrollRunnable(pager);
        // Starting from page 0, two turns reach the last page. The third turn goes back to page 1
        // instead of wrapping to page 0.
        turn.run();
        turn.run();
        assertEquals(2, pager.getCurrentItem());
        turn.run();
        assertEquals(1, pager.getCurrentItem());
    }
}
