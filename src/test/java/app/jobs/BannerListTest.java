package app.jobs;

import static app.jobs.HomeFeedTest.child;
import static app.jobs.HomeFeedTest.sids;
import static app.jobs.HomeFeedTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.BannerListActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.Launcher;

/** The wares of the section a banner names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BannerListTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    @Test
    public void aSectionBannerListsItsWares() {
        HomeActivity home = Launcher.home();
        HomeFragment feed = HomeFeedTest.feed(home);
        // Switching without smooth scroll lets the pager settle at once.
        feed.bannerPager.setCurrentItem(1, false);
        BannerListActivity list = (BannerListActivity) Launcher.start(started(home, feed.bannerPager.getChildAt(0)));
        // wares stays null until the first load finishes.
        Launcher.run(() -> list.wares != null, 10000);
        assertEquals("女装专场", list.mTitle.getText().toString());
        assertEquals(List.of("301001", "301002", "301003", "302001", "302002"), sids(list.wares));
        // A non-empty list gets exactly one footer; an empty one gets none.
        assertEquals(1, list.adapter.getFooterLayoutCount());
        // The third item (index 2) opens the detail with that ware passed as JSON under "data".
        Intent detail = started(list, child(list.mRecyclerView, 2, R.id.recyc_list_item));
        assertEquals("301003", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());

        List<WareBean> shown = list.wares;
        HomeFeedTest.pull(list.mRefreshLayout);
        // A refresh swaps in a new list object instead of changing the old one, so an identity
        // check detects it.
        Launcher.run(() -> list.wares != shown, 10000);
        assertNotSame(shown, list.wares);
        // Waits for the refresh indicator to stop, so the test ends with the refresh finished.
        Launcher.run(() -> !list.mRefreshLayout.isRefreshing(), 5000);
    }

    @Test
    public void aSectionWithoutWaresSaysSoAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerListActivity.class);
        // The server has no wares for section 9, and the title comes from this extra.
        intent.putExtra("section", 9);
        intent.putExtra("title", "空专场");
        BannerListActivity list = (BannerListActivity) Launcher.start(intent);
        Launcher.run(() -> "暂无数据".equals(list.emptyText.getText().toString()), 10000);
        assertEquals("暂无数据", list.emptyText.getText().toString());
        assertEquals(0, list.adapter.getFooterLayoutCount());
        list.mBack.performClick();
        // The back button finishes the screen right away, without running the looper.
        assertTrue(list.isFinishing());
    }
}
