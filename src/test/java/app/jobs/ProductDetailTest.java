package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.GuessLikeBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.bean.wxy.detail.DetailBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import app.Launcher;
import io.realm.Realm;
import io.realm.RealmResults;
import app.db.store.DetailRepo;
import app.db.store.ResultCallback;
import app.db.store.WareRepo;
import app.net.callback.LikeHelpCallback;
import app.ui.listener.DetailActionModeCallback;
import app.ui.listener.GuessLikeCallback;
import io.realm.RealmQuery;

/** Product detail: the ware, its shop from the server or the store, guesses, the visit, collecting, the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailTest {

    /**
     * Starts the server once for the class, before any test opens a screen that calls it.
     */
    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    /** From the app's start: Home, then the hot ware at the given position opens its detail. */
    static DetailActivity openHotWare(int position) {
        HomeActivity home = Launcher.home();
        HomeFragment feed = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The view holder exists only once the hot list has loaded and been laid out, so the click
        // below would hit null without this wait of up to 15 seconds.
        Launcher.run(() -> feed.hotRecycler.findViewHolderForAdapterPosition(position) != null, 15000);
        feed.hotRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.home_my_horiz_recycler_item).performClick();
        return (DetailActivity) Launcher.next(home);
    }

    /**
     * Opens Detail straight from a ware's JSON in the "data" extra, without Home, so no reqcode
     * comes back on leaving.
     */
    static DetailActivity open(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("data", json);
        return (DetailActivity) Launcher.start(intent);
    }

    /**
     * First stored row of the type whose "sid" matches, or null when there is none; callers wait
     * on it first wherever the store writes asynchronously.
     */
    static <T> T stored(Class<T> type, String sid) {
        Realm realm = CoreApplication.getRealm();
        return new RealmQuery<>(realm, type).equalTo("sid", sid).findFirst();
    }

    @Test
    public void hotWareShowsItsShopAndGuessesAndIsKeptAsVisitedAndCollected() throws Exception {
        DetailActivity detail = openHotWare(0);
        // The guesses and the detail come from separate requests, and the checks below need both.
        Launcher.run(() -> detail.guessLikeList != null && detail.detailBean != null, 10000);
        Launcher.save(detail, "detail-301001");
        assertEquals("法式碎花连衣裙 夏季新款", detail.titleView.getText().toString().trim());
        // The coupon price follows from the two shown: 89.00 less the 20.00 coupon is 69.00.
        assertEquals("券后价￥69.00", detail.priceView.getText().toString());
        assertEquals("天猫价:89.00", detail.sPriceView.getText().toString());
        assertEquals("5210已购买", detail.salesView.getText().toString());
        assertEquals("返￥4.50", detail.fanliView.getText().toString());
        assertEquals("￥20.00元优惠券", detail.couponView.getText().toString());
        // the shop block the server gives, kept in the store
        assertEquals("晴天女装店", detail.shopNameView.getText().toString());
        // This view shows the fan count, whatever its name says.
        assertEquals("粉丝:12.3万", detail.shopCityView.getText().toString());
        assertEquals("4.7", detail.servGradeView.getText().toString());
        assertEquals("晴天女装店", stored(DetailBean.class, "301001").getSeller().getShopName());
        // the guesses: every ware, best sellers first
        List<String> guessed = new ArrayList<>();
        for (GuessLikeBean g : detail.guessLikeList) guessed.add(g.getNum_iid());
        // Best seller first among the ten guesses.
        assertEquals("501003", guessed.get(0));
        assertEquals(10, guessed.size());
        // an IP lookup reply that is not a JSON object keeps the guesses shown
        new LikeHelpCallback(new GuessLikeCallback(detail), 1, 100).onResponse("null", 0);
        assertEquals(10, detail.sameAdapter.getItemCount());
        // the visit is a browse record
        assertTrue(stored(WareBean.class, "301001").isBrowsed());
        // detail images on demand, then kept with the shop
        detail.headerView.findViewById(R.id.detail_info_load).performClick();
        Launcher.run(() -> detail.detailImages != null, 5000);
        assertEquals(3, detail.imageAdapter.getItemCount());
        // The images reach the store after they are shown, so this polls the store rather than the
        // screen.
        Launcher.run(() -> stored(DetailBean.class, "301001").getItem_detail() != null, 2000);
        assertEquals(3, stored(DetailBean.class, "301001").getItem_detail().size());
        // collect, then un-collect
        detail.mCollect.performClick();
        // Collecting is written asynchronously, so each state is awaited in the store before it is
        // checked.
        Launcher.run(() -> stored(WareBean.class, "301001").isCollected(), 2000);
        assertEquals("已收藏", detail.mCollect.getText().toString());
        detail.mCollect.performClick();
        Launcher.run(() -> !stored(WareBean.class, "301001").isCollected(), 2000);
        assertFalse(stored(WareBean.class, "301001").isCollected());
        // the tabs scroll to their sections, move-to-top back to the start
        LinearLayoutManager layout = (LinearLayoutManager) detail.parentRecyclerView.getLayoutManager();
        detail.xqRb.performClick();
        Launcher.run(() -> layout.findFirstVisibleItemPosition() == 1, 2000);
        assertEquals(1, layout.findFirstVisibleItemPosition());
        assertTrue(detail.xqRb.isChecked());
        detail.tjRb.performClick();
        // the guesses are the last section: scrolled to the end, or to its top when it is taller than the screen
        int last = detail.parentRecyclerView.getAdapter().getItemCount() - 1;
        // A last section shorter than the screen never becomes the first visible item, so reaching
        // the end also passes.
        Launcher.run(() -> !detail.parentRecyclerView.canScrollVertically(1) || layout.findFirstVisibleItemPosition() == last, 10000);
        assertTrue(!detail.parentRecyclerView.canScrollVertically(1) || layout.findFirstVisibleItemPosition() == last);
        Launcher.save(detail, "detail-301001-tj");
        // a guess opens its own detail
        shadowOf(detail).clearNextStartedActivities();
        detail.sameRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_detail_same_item).performClick();
        assertEquals("501003", ((DetailActivity) Launcher.next(detail)).ware.getSid());
        detail.moveTop.performClick();
        Launcher.run(() -> !detail.parentRecyclerView.canScrollVertically(-1), 10000);
        assertFalse(detail.parentRecyclerView.canScrollVertically(-1));
        // back at the top the page offset is nothing again and 宝贝 is checked
        assertEquals(0, detail.scrollOffset);
        assertTrue(detail.bbRb.isChecked());
        // back: result 123 with the reqcode Home asked for
        detail.back.performClick();
        assertEquals(123, shadowOf(detail).getResultCode());
        // 2019 comes only from opening through Home; a detail opened directly has no reqcode
        // extra.
        assertEquals(2019, shadowOf(detail).getResultIntent().getIntExtra("reqcode", 0));
    }

    @Test
    public void scrollingFadesTheHeaderWhereTheLocaleWritesDecimalCommas() {
        Locale locale = Locale.getDefault();
        // Locale.GERMANY writes 0.5 as 0,5; the header must still fade fully. The finally block
        // restores the locale for later tests in the same JVM.
        Locale.setDefault(Locale.GERMANY);
        try {
            DetailActivity detail = open("{\"sid\":\"880003\",\"simgs\":\"http://img/c.jpg\",\"sname\":\"逗号\",\"sprice\":10,\"coupon\":0}");
            detail.parentRecyclerView.scrollBy(0, 400);
            assertEquals(100, detail.headerAlpha);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void storedShopStandsInForTheServerAndVisitsSortByTime() throws Exception {
        // a ware the server does not know has no shop block
        DetailActivity unknown = open("{\"sid\":\"880001\",\"simgs\":\"http://img/a.jpg\",\"sname\":\"无店宝贝\",\"sprice\":10,\"coupon\":0}");
        // getText returns a CharSequence, so contentEquals compares it with the string.
        Launcher.run(() -> "暂无店铺信息".contentEquals(unknown.shopNameView.getText()), 5000);
        assertEquals("暂无店铺信息", unknown.shopNameView.getText().toString());
        unknown.onBackPressed();
        assertFalse(shadowOf(unknown).getResultIntent().hasExtra("reqcode"));
        // Keeps the two visits at least a second apart, so their browse times differ even to the
        // second and sort 880002 first.
        Thread.sleep(1100);
        // a ware whose detail is in the store shows the stored shop and images
        DetailBean cached = JSON.parseObject("{\"sid\":\"880002\",\"seller\":{\"shopName\":\"存的店\",\"fans\":\"7\","
                + "\"evaluates\":[{\"type\":\"post\",\"score\":\"4.1\",\"level\":\"-1\",\"levelText\":\"低\"}]},"
                + "\"item_detail\":[\"http://img/d1.jpg\",\"http://img/d2.jpg\"]}", DetailBean.class);
        DetailRepo repo = new DetailRepo();
        repo.realm.executeTransactionAsync(db -> DetailRepo.saveDetail(cached, db));
        // A condition that never holds just runs the app for 100 ms, letting the async save commit
        // before Detail reads the store.
        Launcher.run(() -> false, 100);
        // The spaces around the name are kept here so the copy check at the end shows they are
        // trimmed.
        DetailActivity known = open("{\"sid\":\"880002\",\"simgs\":\"http://img/b.jpg\",\"sname\":\" 存着的宝贝 \",\"sprice\":10,\"coupon\":0}");
        Launcher.run(() -> known.detailBean != null, 3000);
        assertEquals("存的店", known.shopNameView.getText().toString());
        assertEquals("4.1", known.postGradeView.getText().toString());
        // Stored images make the load box start checked, with both images shown.
        assertTrue(known.loadTagBox.isChecked());
        assertEquals(2, known.imageAdapter.getItemCount());
        // collecting the later visit keeps it first in the browse history
        known.mCollect.performClick();
        Launcher.run(() -> stored(WareBean.class, "880002").isCollected(), 2000);
        List<String> history = new ArrayList<>();
        // findAllAsync delivers its results through the change listener; queryBrowsed then picks
        // the browsed wares, latest first.
        new RealmQuery<>(repo.realm, WareBean.class).findAllAsync().addChangeListener(results -> WareRepo.queryBrowsed(new ResultCallback<WareBean>() {
            @Override
            public void onList(List<WareBean> list) {
                for (WareBean w : list) history.add(w.getSid());
            }
        }, results));
        Launcher.run(() -> !history.isEmpty(), 2000);
        assertEquals(List.of("880002", "880001"), history);
        // the title's copy action copies the name without the icon's spaces
        RoboMenu menu = new RoboMenu(known);
        new MenuInflater(known).inflate(R.menu.menu_text, menu);
        DetailActionModeCallback selection = (DetailActionModeCallback) known.selectionCallback;
        // The action mode is passed as null; only the menu is used here.
        selection.onPrepareActionMode(null, menu);
        selection.onActionItemClicked(null, menu.findItem(R.id.detail_title_copy));
        ClipboardManager clipboard = (ClipboardManager) known.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("存着的宝贝", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
