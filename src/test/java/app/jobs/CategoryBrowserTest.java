package app.jobs;

import static app.jobs.HomeFeedTest.child;
import static app.jobs.HomeFeedTest.sids;
import static app.jobs.HomeFeedTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.fragment.AssortFragment;
import com.jalrolor.tjknwm.main.fragment.TypeFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.Launcher;

/** The Type tab: one page per category with its banner, sub-categories, sort bar and wares. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CategoryBrowserTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    /**
     * Waits up to 10 s until the page for this key has been created and has loaded its wares. The
     * key is matched against the fragment's `position` field, so tests pass category keys (22, 3,
     * 5), not pager indexes.
     */
    static AssortFragment page(TypeFragment type, int key) {
        Launcher.run(() -> find(type, key) != null && find(type, key).wares != null, 10000);
        return find(type, key);
    }

    /**
     * Returns null while the pager has not yet created a page with this key, so callers must wait
     * rather than assume it exists.
     */
    static AssortFragment find(TypeFragment type, int key) {
        for (Fragment f : type.getChildFragmentManager().getFragments()) {
            if (f instanceof AssortFragment && ((AssortFragment) f).position == key) return (AssortFragment) f;
        }
        return null;
    }

    /** A tap on a sort button; the list then holds the server's answer. */
    static List<String> sortBy(AssortFragment page, int button) {
        View view = page.sortGroup.getChildAt(button);
        // The list reference is kept so a change can be seen by identity. This relies on the page
        // replacing `wares` with a new list; if the page only changed the old list in place, the
        // wait would run its full 10 s.
        List<WareBean> before = page.wares;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart, sent straight to the button, read as a
        // tap rather than a drag or long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Launcher.run(() -> page.wares != before, 10000);
        return sids(page.wares);
    }

    static TypeFragment typeTab(HomeActivity home) {
        home.findViewById(R.id.bottom_menu_tab_type).performClick();
        // Categories arrive asynchronously, so the tab is usable only once `assortList` holds at
        // least one entry.
        Launcher.run(() -> home.typeFragment.assortList.size() > 0, 10000);
        return home.typeFragment;
    }

    @Test
    public void categoriesListTheirWaresSortedAsChosen() {
        TypeFragment type = typeTab(Launcher.home());
        List<?> titles = type.mIndicator.navigator.titleViews;
        assertEquals(3, titles.size());
        assertEquals("女装", ((TextView) titles.get(1)).getText().toString());
        assertTrue(type.mTitle.getText().toString().endsWith("连衣裙"));

        AssortFragment daily = page(type, 22);
        assertEquals(List.of("301003", "501001", "502001"), sids(daily.wares));
        // 价格: dearest first, then again cheapest first; 综合 back to the server's order
        assertEquals(List.of("501001", "502001", "301003"), sortBy(daily, 2));
        // The price button's tag holds the direction. It is 0 after the first tap (dearest first)
        // and 1 after the second (cheapest first).
        assertEquals(0, daily.sortGroup.getChildAt(2).getTag());
        assertEquals(List.of("301003", "502001", "501001"), sortBy(daily, 2));
        assertEquals(1, daily.sortGroup.getChildAt(2).getTag());
        assertEquals(List.of("301003", "502001", "501001"), sortBy(daily, 1)); // 销量, most sold first
        assertEquals(List.of("301003", "501001", "502001"), sortBy(daily, 0));
        // The banner image of category 22 starts a list screen whose `section` extra is that same
        // key.
        assertEquals(22, started(type.getActivity(), daily.headerView.findViewById(R.id.type_header_img)).getIntExtra("section", 0));

        // the second tab, then its second sub-category
        ((View) titles.get(1)).performClick();
        assertEquals(1, type.mViewPager.getCurrentItem());
        // The selected title turns white, which is how the chosen tab is told apart.
        assertEquals(Color.WHITE, ((TextView) titles.get(1)).getCurrentTextColor());
        AssortFragment women = page(type, 3);
        assertEquals(List.of("301001", "301002", "301003"), sids(women.wares));
        List<WareBean> before = women.wares;
        // A tap on the second sub-category replaces the page's list. The wait below compares by
        // identity for the same reason as in `sortBy`.
        child(women.headerView.findViewById(R.id.type_header_recycler), 1, R.id.type_section_item).performClick();
        Launcher.run(() -> women.wares != before, 10000);
        assertEquals(List.of("302001", "302002"), sids(women.wares));
        // The detail screen receives the ware as JSON in the `data` extra, so it is parsed back to
        // compare sids.
        Intent detail = started(type.getActivity(), child(women.childRecyclerView, 1, R.id.recyc_list_item));
        assertEquals("302002", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }

    @Test
    public void withoutTheSplashsCategoriesTheTabFetchesThemAndBannersOpenByType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("assort_data", "");
        intent.putExtra("home_askey", "1505,1506,1507");
        intent.putExtra("prev_data", "");
        TypeFragment type = typeTab((HomeActivity) Launcher.start(intent));
        assertEquals("数码", type.assortList.get(2).getValue());
        assertEquals(3, type.mIndicator.navigator.titleViews.size());
        HomeFeedTest.installTaobao();

        // a refresh within ten seconds of the last only says so (the clock is real: the load is made recent)
        AssortFragment daily = page(type, 22);
        List<WareBean> shown = daily.wares;
        daily.lastRefreshTime = System.currentTimeMillis();
        HomeFeedTest.pull(daily.mRefreshLayout);
        assertEquals("数据已是最新", ShadowToast.getTextOfLatestToast());
        daily.lastRefreshTime -= 10000;
        HomeFeedTest.pull(daily.mRefreshLayout);
        Launcher.run(() -> daily.wares != shown, 10000);
        assertNotSame(shown, daily.wares);

        ((View) type.mIndicator.navigator.titleViews.get(1)).performClick();
        Intent taobao = started(type.getActivity(), page(type, 3).headerView.findViewById(R.id.type_header_img));
        assertEquals("连衣裙", taobao.getDataString());
        ((View) type.mIndicator.navigator.titleViews.get(2)).performClick();
        Intent detail = started(type.getActivity(), page(type, 5).headerView.findViewById(R.id.type_header_img));
        assertEquals("501001", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }
}
