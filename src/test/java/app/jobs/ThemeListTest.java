package app.jobs;

import static app.jobs.HomeFeedTest.child;
import static app.jobs.HomeFeedTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.TypeActivity;
import com.jalrolor.tjknwm.main.activity.TypeSectionActivity;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;
import com.jalrolor.tjknwm.main.fragment.MaterielFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.Launcher;
import app.api.ApiClient;
import shop.server.ShopServer;

/** The theme lists the four Home tiles open: one theme's wares, and the six baby-stage tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeListTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    /**
     * Adding "" turns the item id into a string, whatever its type.
     */
    static List<String> ids(List<TblmMaterielBean> list) {
        List<String> out = new ArrayList<>();
        for (TblmMaterielBean m : list) out.add(m.getItemId() + "");
        return out;
    }

    @Test
    public void tilesOpenTheThemesWaresAndTheBabyStageTabs() {
        HomeActivity home = Launcher.home();
        HomeFragment feed = HomeFeedTest.feed(home);
        // Index 1 of the header views holds the four tiles.
        View tiles = feed.headerViews.get(1);

        // started gives the intent the tile's click started; opening it yields the theme screen.
        TypeActivity type = (TypeActivity) Launcher.start(started(home, tiles.findViewById(R.id.home_header_typea)));
        Launcher.run(() -> type.materiels != null, 10000);
        assertEquals("淘特惠", type.mTitleText.getText().toString());
        assertEquals(List.of("301001", "501003"), ids(type.materiels));
        WareBean ware = JSON.parseObject(started(type, child(type.mRecyclerView, 0, R.id.recyc_type_item)).getStringExtra("data"), WareBean.class);
        assertEquals("301001", ware.getSid());
        // Price and coupon reach Detail as the theme gives them: 89 and 20.
        assertEquals(89f, ware.getSprice(), 0);
        assertEquals(20f, ware.getCoupon(), 0);
        assertEquals("https://uland.shop.example/coupon?id=301001", ware.getCllink());

        TypeSectionActivity stages = (TypeSectionActivity) Launcher.start(started(home, tiles.findViewById(R.id.home_header_typed)));
        assertEquals("孕婴童", stages.mTitleText.getText().toString());
        // One title view for each of the six stages.
        assertEquals(6, stages.mIndicator.navigator.titleViews.size());
        Launcher.run(() -> page(stages, "4040") != null && page(stages, "4040").itemList != null, 10000);
        assertEquals(List.of("301002"), ids(page(stages, "4040").itemList));
        ((View) stages.mIndicator.navigator.titleViews.get(2)).performClick();
        Launcher.run(() -> page(stages, "4042") != null && page(stages, "4042").itemList != null, 10000);
        assertEquals(2, stages.mPager.getCurrentItem());
        MaterielFragment third = page(stages, "4042");
        assertEquals(List.of("502001"), ids(third.itemList));
        Intent detail = started(stages, child(third.mRecyclerView, 0, R.id.recyc_type_item));
        assertEquals("502001", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }

    /**
     * Null until the pager has created that stage's fragment, which is why callers wait on it.
     */
    static MaterielFragment page(TypeSectionActivity activity, String id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaterielFragment && id.equals(((MaterielFragment) f).materielId)) return (MaterielFragment) f;
        }
        return null;
    }

    @Test
    public void aThemeLoadsPagesOfThirtyAtTheEndAndRefreshesAtMostEveryTenSeconds() throws Exception {
        // a theme of 35 wares, on a server of its own
        JSONArray wares = new JSONArray();
        // Ids 7000001 to 7000035, all tagged 7001, so that theme holds 35 wares.
        for (int i = 1; i <= 35; i++) {
            wares.add(JSON.parseObject("{\"sid\":\"" + (7000000 + i) + "\",\"sname\":\"w" + i + "\",\"sprice\":\"10\",\"tags\":[7001]}"));
        }
        JSONObject catalogue = new JSONObject();
        catalogue.put("wares", wares);
        ShopServer big = Launcher.serverOf(catalogue);
        try {
            ApiClient.redirect("http://127.0.0.1:" + big.port());
            TypeActivity type = open("7001");
            Launcher.run(() -> type.materiels != null, 10000);
            // Only the first page of 30 arrives.
            assertEquals(30, type.materiels.size());
            // a pull within ten seconds of the load is skipped (the clock is real: the load is made recent)
            type.lastRefreshTime = System.currentTimeMillis();
            HomeFeedTest.pull(type.mRefreshLayout);
            assertFalse(type.mRefreshLayout.isRefreshing());

            // Scrolling past the end asks for page 2, which adds the other 5: index 34 is the 35th
            // ware.
            type.mRecyclerView.scrollBy(0, 100000);
            Launcher.run(() -> type.materiels.size() > 30, 10000);
            assertEquals(2, type.page);
            assertEquals("7000035", type.materiels.get(34).getItemId() + "");

            // later it loads the first page again
            type.lastRefreshTime -= 10000;
            type.mRecyclerView.scrollToPosition(0);
            // The pull only refreshes with the list at its top.
            Launcher.run(() -> !type.mRecyclerView.canScrollVertically(-1), 2000);
            HomeFeedTest.pull(type.mRefreshLayout);
            assertTrue(type.mRefreshLayout.isRefreshing());
            // A refresh replaces the list with page 1's 30 wares.
            Launcher.run(() -> type.materiels.size() == 30, 10000);
            assertEquals(1, type.page);

            // a theme without wares says so
            TypeActivity empty = open("7002");
            Launcher.run(() -> "暂无数据".equals(empty.emptyText.getText().toString()), 10000);
            assertEquals("暂无数据", empty.emptyText.getText().toString());
        } finally {
            big.stop();
        }
    }

    static TypeActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class);
        intent.putExtra("materiel_id", id);
        intent.putExtra("materiel_name", "主题");
        return (TypeActivity) Launcher.start(intent);
    }
}
