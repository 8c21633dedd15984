package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.HistoryBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.bean.wxy.SearchBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.Launcher;
import app.api.ApiClient;
import app.db.store.HistoryRepo;
import shop.server.ShopServer;

/** Keyword search and its history (SearchActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobTest {

    /**
     * The order the default 综合 sort gives for the earphones; tests that return to it reuse this
     * list.
     */
    private static final List<String> EARPHONES_BY_SALES = Arrays.asList("有线入耳式耳机 Type-C", "真无线蓝牙耳机 降噪", "头戴式耳机 无线蓝牙");

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    /** A finger pressing and lifting on the view. */
    static void touch(View view) {
        // Down and up at the same instant make a tap; the buttons are driven by touch events here,
        // not performClick.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static List<String> titles(SearchActivity search) {
        List<String> titles = new ArrayList<>();
        // Null before the first reply, which gives no titles.
        List<?> results = SearchActivity.getSearchResults(search);
        if (results != null) for (Object bean : results) titles.add(((SearchBean) bean).getTitle());
        return titles;
    }

    /** Waits for the shown results, then a second more, as the screen sends one search a second. */
    static void expect(SearchActivity search, List<String> titles) {
        Launcher.run(() -> titles(search).equals(titles), 8000);
        assertEquals(titles, titles(search));
        // After the match, another 1.1 seconds passes so the next search falls outside the
        // one-per-second limit and is not dropped.
        Launcher.run(() -> false, 1100);
    }

    /** The screen as the clipboard dialogs open it, a second after any earlier search. */
    static SearchActivity open(String keyword) {
        // Waits past the one-second limit left by any earlier search before opening.
        Launcher.run(() -> false, 1100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", keyword);
        return (SearchActivity) Launcher.start(intent);
    }

    @Test
    public void searchFromHomeSortsFiltersByCouponAndOpensTheWare() throws Exception {
        HomeActivity home = Launcher.home();
        home.findViewById(R.id.home_search_view).performClick();
        SearchActivity search = (SearchActivity) Launcher.next(home);

        // Spaces alone count as no keyword: a toast, and the keyword stays empty.
        search.mEditText.setText("  ");
        touch(search.mSearchBtn);
        assertEquals("请输入要搜索的宝贝名称", ShadowToast.getTextOfLatestToast());
        assertEquals("", search.keyword);

        // The space inside the keyword still finds the earphones.
        search.mEditText.setText("耳 机");
        touch(search.mSearchBtn);
        expect(search, EARPHONES_BY_SALES);
        assertEquals(View.VISIBLE, search.mSortLayout.getVisibility());

        // Price ranking uses the price after the coupon.
        touch(search.mRadioBtnb); // 价格, highest first (after the coupon)
        expect(search, Arrays.asList("头戴式耳机 无线蓝牙", "真无线蓝牙耳机 降噪", "有线入耳式耳机 Type-C"));
        search.mSwitchBtn.performClick(); // 仅显示有券商品
        expect(search, Arrays.asList("头戴式耳机 无线蓝牙", "真无线蓝牙耳机 降噪"));
        Launcher.save(search, "search-results");

        search.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyc_list_item).performClick();
        // The "data" extra carries the chosen ware as JSON, coupon and coupon link included.
        WareBean ware = JSON.parseObject(Launcher.next(search).getIntent().getStringExtra("data"), WareBean.class);
        assertEquals("501001", ware.getSid());
        assertEquals(50f, ware.getCoupon(), 0f);
        assertEquals("https://uland.shop.example/coupon?id=501001", ware.getCllink());
    }

    @Test
    public void searchedKeywordsComeBackAsTagsThatSearchAgainUntilCleared() throws Exception {
        HomeActivity home = Launcher.home();
        home.findViewById(R.id.home_search_view).performClick();
        SearchActivity first = (SearchActivity) Launcher.next(home);
        first.mEditText.setText("充电宝");
        touch(first.mSearchBtn);
        expect(first, Arrays.asList("20000毫安充电宝 快充", "迷你充电宝 10000毫安"));
        first.mEditText.setText("T恤");
        // The keyboard's search action runs the same search as the button.
        first.onEditorAction(first.mEditText, EditorInfo.IME_ACTION_SEARCH, null);
        expect(first, Arrays.asList("纯棉短袖T恤 男女同款", "宽松印花T恤 夏"));
        first.mBack.performClick();

        // The Type tab's title opens the search again, with both keywords as tags.
        home.findViewById(R.id.bottom_menu_tab_type).performClick();
        Launcher.run(() -> home.findViewById(R.id.type_title) != null, 3000);
        home.findViewById(R.id.type_title).performClick();
        SearchActivity again = (SearchActivity) Launcher.next(home);
        // The order of the tags is not fixed, so the sets are compared.
        assertEquals(new HashSet<>(Arrays.asList("充电宝", "T恤")), new HashSet<>(again.historyKeywords));
        assertEquals(2, again.mFlowLayout.getChildCount());
        assertEquals(View.VISIBLE, again.mHistoryLayout.getVisibility());
        Launcher.save(again, "search-history");

        // Tags are laid out in historyKeywords order, so the index finds the 充电宝 tag.
        again.mFlowLayout.getChildAt(again.historyKeywords.indexOf("充电宝")).performClick();
        expect(again, Arrays.asList("20000毫安充电宝 快充", "迷你充电宝 10000毫安"));
        assertEquals("充电宝", again.mEditText.getText().toString());

        again.mHistoryClear.performClick();
        // Gives the clear 200 ms to reach the store.
        Launcher.run(() -> false, 200);
        assertEquals(0, again.mFlowLayout.getChildCount());
        assertEquals(0, new HistoryRepo().realm.where(HistoryBean.class).findAll().size());
    }

    @Test
    public void sortButtonsTurnTheirDirectionOnEachPress() {
        SearchActivity search = open("耳机");
        assertEquals("耳机", search.mEditText.getText().toString());
        expect(search, EARPHONES_BY_SALES);

        int[] modes = new int[5];
        View[] presses = {search.mRadioBtnb, search.mRadioBtnb, search.mRadioBtnc, search.mRadioBtnc, search.mRadioBtnb};
        for (int i = 0; i < presses.length; i++) {
            touch(presses[i]);
            modes[i] = search.sortMode;
        }
        // price high→low, low→high, sales high→low, low→high, price turns back to high→low
        assertEquals("[20, 21, 10, 11, 20]", Arrays.toString(modes));
        touch(search.mRadioBtna);
        assertEquals(40, search.sortMode);
        // The first press was sent at once, the last a second later: the list is 综合's, as shown.
        Launcher.run(() -> false, 2500);
        expect(search, EARPHONES_BY_SALES);

        // The price direction is remembered across the switch to 综合.
        touch(search.mRadioBtnb); // price was last high→low: now low→high
        assertEquals(21, search.sortMode);
        expect(search, Arrays.asList("有线入耳式耳机 Type-C", "真无线蓝牙耳机 降噪", "头戴式耳机 无线蓝牙"));
    }

    @Test
    public void theEndOfTheListReachedAtOnceLoadsTheSecondPageAndTheSameKeywordStartsAgainAtTheFirst() throws Exception {
        // a shop with 33 dresses: 30 on the first page, 3 on the second
        JSONObject catalogue = Launcher.catalogue();
        JSONArray wares = catalogue.getJSONArray("wares");
        // The catalogue already holds 3 dresses; 30 copies make 33.
        for (int i = 0; i < 30; i++) {
            // Each copy is cloned from the first ware, so changing it leaves the original
            // unchanged.
            JSONObject dress = (JSONObject) wares.getJSONObject(0).clone();
            dress.put("sid", "dress" + i);
            dress.put("sname", "连衣裙 " + i);
            wares.add(dress);
        }
        ShopServer shop = Launcher.serverOf(catalogue);
        ApiClient.redirect("http://127.0.0.1:" + shop.port());

        SearchActivity search = open("连衣裙");
        Launcher.run(() -> titles(search).size() == 30, 8000);
        List<String> first = titles(search);
        // the end of the list reached within a second of the last request, which a slow host can't
        // show by scrolling
        SearchActivity.lastSearchTime = System.currentTimeMillis();
        search.onLoadMore();
        Launcher.run(() -> titles(search).size() == 33, 5000);
        assertEquals(33, titles(search).size());
        // The second page is appended after the first 30, which stay unchanged.
        assertEquals(first, titles(search).subList(0, 30));

        // the same keyword again starts at its first page
        Launcher.run(() -> false, 1100);
        touch(search.mSearchBtn);
        expect(search, first);
        shop.stop();
    }

    @Test
    public void firstPageReplacesLaterPagesAppendAndNothingFoundShowsTheEmptyState() throws Exception {
        SearchActivity search = open("连衣裙");
        expect(search, Arrays.asList("雪纺连衣裙 碎花短袖", "法式碎花连衣裙 夏季新款", "长款针织连衣裙 收腰"));
        // Fewer than five results ask for the next page at once.
        assertEquals(2, search.pageIndex);

        List<SearchBean> more = new ArrayList<>();
        for (String title : new String[]{"a", "b"}) {
            SearchBean bean = new SearchBean();
            bean.title = title;
            more.add(bean);
        }
        // With pageIndex 2 the results are appended: 3 + 2 = 5.
        search.searchCallback.onResults(more);
        assertEquals(5, titles(search).size());
        assertEquals(Arrays.asList("a", "b"), titles(search).subList(3, 5));
        assertEquals(2, search.pageIndex); // five shown: no further page asked for
        search.searchCallback.onFailure(1, new Exception("data is null")); // an empty later page keeps the list
        assertEquals(5, titles(search).size());

        // Page 1 makes the next results replace the list.
        search.pageIndex = 1;
        search.searchCallback.onResults(new ArrayList<>(more.subList(0, 1)));
        assertEquals(Arrays.asList("a"), titles(search));
        Launcher.run(() -> false, 1100);

        search.mEditText.setText("平底锅");
        touch(search.mSearchBtn);
        Launcher.run(() -> "没有找到您要的宝贝".equals(search.emptyText.getText().toString()), 8000);
        Launcher.run(() -> false, 100);
        assertEquals("没有找到您要的宝贝", search.emptyText.getText().toString());
        assertTrue(search.emptyView.isShown());
        // The one item is the empty view.
        assertEquals(1, search.mRecyclerView.getAdapter().getItemCount());
        Launcher.save(search, "search-empty");
    }
}
