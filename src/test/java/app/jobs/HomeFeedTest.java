package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;
import com.jalrolor.tjknwm.main.fragment.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.Launcher;

/** Home tab: the feed the server holds, and where each of its taps leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    /** What the press makes the app start from this activity (null: nothing). */
    static Intent started(Activity from, View press) {
        // Starts left over from an earlier press are cleared, so the intent returned is this
        // press's or null.
        shadowOf(from).clearNextStartedActivities();
        press.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** A finger pulls the list down from its top and lets go. */
    static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 100 to 900 at x 300, in steps 50 ms apart. That is an 800 px
        // drag from the top. The second MOVE repeats 900 so the UP lands where the drag ended.
        float[] ys = {100, 500, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 300, ys[i], 0));
    }

    static void installTaobao() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
    }

    static List<String> sids(List<?> wares) {
        List<String> out = new ArrayList<>();
        // Every element must be a `WareBean`; anything else fails the cast.
        for (Object w : wares) out.add(((WareBean) w).getSid());
        return out;
    }

    static View child(RecyclerView list, int position, int id) {
        // A view holder exists only once its item is laid out, so this waits up to 5 s for the row
        // to be bound.
        Launcher.run(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static HomeFragment feed(HomeActivity home) {
        HomeFragment feed = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The feed is ready only when all three lists have arrived and the search bar shows the
        // hint from the server.
        Launcher.run(() -> feed.sections != null && feed.hotWares != null && feed.bannerImages != null
                && feed.searchBar.getText().toString().contains("连衣裙"), 10000);
        return feed;
    }

    @Test
    public void homeShowsTheServersFeedAndEachTapOpensItsScreen() {
        HomeActivity home = Launcher.home();
        HomeFragment feed = feed(home);

        // hint, carousel pictures fetched from the server, brand sections
        assertEquals("连衣裙", home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE).getString("searchbar_hint", ""));
        assertEquals(3, feed.bannerImages.size());
        // Carousel pictures point at the local test server on its chosen port.
        assertTrue(feed.bannerImages.get(0).startsWith("http://127.0.0.1:" + Launcher.server.port() + "/img/"));
        Launcher.run(() -> ((ImageView) feed.bannerPager.getChildAt(0)).getDrawable() != null, 10000);
        assertTrue(((ImageView) feed.bannerPager.getChildAt(0)).getDrawable() != null);
        assertEquals(3, feed.sectionAdapter.getItemCount());
        assertTrue(started(home, feed.searchBar).getComponent().getClassName().endsWith(".SearchActivity"));
        Intent hot = started(home, child(feed.hotRecycler, 1, R.id.home_my_horiz_recycler_item));
        assertEquals(((WareBean) feed.hotWares.get(1)).getSid(), JSON.parseObject(hot.getStringExtra("data"), WareBean.class).getSid());
        // Hot wares open the detail screen with request code 2019 in the `reqcode` extra.
        assertEquals(2019, hot.getIntExtra("reqcode", 0));

        // Header view 1 holds the tile row with the type and section entries.
        View tiles = feed.headerViews.get(1);
        Intent type = started(home, tiles.findViewById(R.id.home_header_typeb));
        assertEquals("4092", type.getStringExtra("materiel_id"));
        assertEquals("有好货", type.getStringExtra("materiel_name"));
        Intent section = started(home, tiles.findViewById(R.id.home_header_typed));
        assertTrue(section.getComponent().getClassName().endsWith("TypeSectionActivity"));
        assertEquals("孕婴童", section.getStringExtra("materiel_name"));
        assertEquals("赚钱攻略", started(home, feed.zqgl).getStringExtra("title"));
        assertEquals("省钱攻略", started(home, feed.sqgl).getStringExtra("title"));

        assertEquals(3, feed.tabLayout.getTabCount());
        assertEquals("特价", feed.tabLayout.getTabAt(2).getText());
        // below the header, the pinned tab bar over the three lists
        feed.mRecyclerView.scrollBy(0, 2000);
        HomePageFragment first = (HomePageFragment) feed.pageFragments.get(0);
        Launcher.run(() -> first.wareList != null, 10000);
        assertTrue(feed.tabLayout.getParent() != HomeFragment.getPinLayout(feed));
        assertEquals(List.of("301001", "302001", "502001"), sids(first.wareList));

        // the third tab loads its own list
        ((ViewGroup) feed.tabLayout.getChildAt(0)).getChildAt(2).performClick();
        HomePageFragment third = (HomePageFragment) feed.pageFragments.get(2);
        Launcher.run(() -> third.wareList != null, 10000);
        assertEquals(List.of("302002", "501002"), sids(third.wareList));
        Intent detail = started(home, child(third.mRecyclerView, 1, R.id.main_recycler_item));
        assertEquals("501002", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }

    @Test
    public void bannersOpenByTheirTypeAndPullingReloadsOnceInThreeSeconds() {
        HomeActivity home = Launcher.home();
        HomeFragment feed = feed(home);
        installTaobao();

        // carousel: 1 a ware's detail, 2 a section list, 3 Taobao with the link
        View page = feed.bannerPager.getChildAt(0);
        feed.bannerPager.setCurrentItem(0, false);
        assertEquals("501001", JSON.parseObject(started(home, page).getStringExtra("data"), WareBean.class).getSid());
        feed.bannerPager.setCurrentItem(1, false);
        Intent list = started(home, page);
        assertEquals(3, list.getIntExtra("section", 0));
        assertEquals("女装专场", list.getStringExtra("title"));
        feed.bannerPager.setCurrentItem(2, false);
        Intent taobao = started(home, page);
        assertEquals("com.taobao.browser.BrowserActivity", taobao.getComponent().getClassName());
        assertEquals("充电宝", taobao.getDataString());
        // brand sections: 2 a section list, 0 Taobao
        assertEquals(22, started(home, child(feed.sectionRecycler, 0, R.id.home_section_item_layout)).getIntExtra("section", 0));
        assertEquals("https://www.shop.example/chaoshi", started(home, child(feed.sectionRecycler, 2, R.id.home_section_item_layout)).getDataString());

        // a pull three seconds after the last load fetches the feed again, one within three seconds
        // does not (the clock is real: the last load is dated)
        feed.lastRefreshTime = System.currentTimeMillis() - 3000;
        List<?> hot = feed.hotWares;
        pull(feed.mRefreshLayout);
        // Refreshing starts at once on the pull, before the reply arrives.
        assertTrue(feed.mRefreshLayout.isRefreshing());
        Launcher.run(() -> feed.hotWares != hot, 10000);
        assertNotSame(hot, feed.hotWares);
        // The refresh must finish before the second pull. Otherwise the `isRefreshing` check below
        // would see this one still running.
        Launcher.run(() -> !feed.mRefreshLayout.isRefreshing(), 5000);
        List<?> again = feed.hotWares;
        // The load is dated now, so the pull falls inside the three seconds.
        feed.lastRefreshTime = System.currentTimeMillis();
        pull(feed.mRefreshLayout);
        assertFalse(feed.mRefreshLayout.isRefreshing());
        // Waits a second so that a reload started by mistake would have had time to replace the
        // list.
        Launcher.run(() -> false, 1000);
        assertSame(again, feed.hotWares);
    }
}
