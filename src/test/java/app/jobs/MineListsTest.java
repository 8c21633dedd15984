package app.jobs;

import static app.jobs.HomeFeedTest.child;
import static app.jobs.ShareProductTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.CollectActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.HistoryActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.MessageActivity;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.Launcher;
import app.db.store.MessageRepo;
import app.db.store.WareRepo;
import app.util.AppUtils;
import io.realm.RealmQuery;

/** Favourites, browse history and messages, opened from the Mine tab after using Home and Detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineListsTest {
    private HomeActivity home;
    private HomeFragment feed;

    @BeforeClass
    public static void server() throws Exception {
        // One server is started for the whole class, so the tests share its data.
        Launcher.startServer();
    }

    /** Home's hot wares, once the splash has opened Home. */
    private List<WareBean> start() {
        home = Launcher.home();
        feed = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The visits use hot wares 0 to 2, so at least three must have loaded.
        Launcher.run(() -> HomeFragment.getHotWares(feed) != null && HomeFragment.getHotWares(feed).size() >= 3, 10000);
        return HomeFragment.getHotWares(feed);
    }

    /** Opens hot ware i on Detail (a second after the last visit, the times' precision), collects it or not, goes back. */
    private void visit(int i, boolean collect) {
        String now = AppUtils.formatDate("yyyy-MM-dd HH:mm:ss");
        // The clock has seconds precision, so two visits in the same second would share a time and
        // the newest-first order would tie; waiting up to 1500 ms always covers one tick.
        Launcher.run(() -> !AppUtils.formatDate("yyyy-MM-dd HH:mm:ss").equals(now), 1500);
        child(feed.hotRecycler, i, R.id.home_my_horiz_recycler_item).performClick();
        DetailActivity detail = (DetailActivity) Launcher.next(home);
        if (collect) detail.findViewById(R.id.detail_btm_collect).performClick();
        // The condition is never true, so this only lets the looper run for 100 ms and the collect
        // click is stored before Detail closes.
        Launcher.run(() -> false, 100);
        detail.finish();
    }

    private Activity openFromMine(int row) {
        home.findViewById(R.id.bottom_menu_tab_msg).performClick();
        // Mine's rows exist only once the tab's page has been laid out.
        Launcher.run(() -> home.findViewById(row) != null, 2000);
        home.findViewById(row).performClick();
        return Launcher.next(home);
    }

    /** Presses the entry of the popup menu the menu icon opens. */
    private static void menu(View icon, View menuView, int entry) {
        icon.performClick();
        // Lets the popup show before its entry is looked up.
        Launcher.run(() -> false, 50);
        child(menuView.findViewById(R.id.menu_recycler_view), entry, R.id.menu_item_text).performClick();
        Launcher.run(() -> false, 100);
    }

    private static List<String> sids(List<?> beans) {
        List<String> sids = new ArrayList<>();
        // Any element that is not a WareBean is cast to MessageBean; anything else throws
        // ClassCastException.
        for (Object bean : beans) sids.add(bean instanceof WareBean ? ((WareBean) bean).getSid() : ((MessageBean) bean).getSid());
        return sids;
    }

    private static String clipboard(Context context) {
        // This only works after something has been copied; with an empty clipboard it throws.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void favouritesListTheWaresCollectedOnDetailNewestFirst() throws Exception {
        List<WareBean> hot = start();
        visit(0, true);
        visit(1, false);
        visit(2, true);
        CollectActivity collect = (CollectActivity) openFromMine(R.id.center_vmenu_coll);
        Launcher.run(() -> collect.wares.size() == 2, 3000);
        // Only wares 0 and 2 were collected, and ware 2 was visited later, so it comes first.
        assertEquals(sids(List.of(hot.get(2), hot.get(0))), sids(collect.wares));
        Launcher.save(collect, "favourites");

        // Share: the ware has no link yet, so it is converted first and the link is kept with it.
        child(collect.mRecyclerView, 0, R.id.recyc_collection_share).performClick();
        sheet().findViewById(R.id.dialog_share_link).performClick();
        // Reads the stored copy to check that the converted link was kept with the ware, not only
        // copied.
        WareBean stored = new RealmQuery<>(collect.collectRepository.realm, WareBean.class).equalTo("sid", hot.get(2).getSid()).findFirst();
        assertTrue(stored.getCrslink().startsWith("https://s.shop.example/"));
        assertEquals(stored.getCrslink(), clipboard(collect));

        // Row 1 is ware 0, the older favourite, so ware 2 is left.
        child(collect.mRecyclerView, 1, R.id.recyc_collection_cancel).performClick();
        Launcher.run(() -> collect.wares.size() == 1, 2000);
        assertEquals(sids(List.of(hot.get(2))), sids(collect.wares));

        collect.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(hot.get(2).getSid(), ((DetailActivity) Launcher.next(collect)).ware.getSid());

        // "全部取消", then once more on the empty list, which changes nothing.
        menu(collect.mMenu, collect.menuView, 0);
        // The second press on an empty list must leave the empty state as it is.
        menu(collect.mMenu, collect.menuView, 0);
        assertTrue(collect.wares.isEmpty());
        assertTrue(collect.emptyView.isShown());
        assertEquals("没有收藏的宝贝", collect.emptyText.getText().toString());
        // The empty view's loading indicator is hidden, so an empty list is not shown as still
        // loading.
        assertEquals(View.GONE, collect.emptyView.findViewById(R.id.recyc_list_empty_loading).getVisibility());
        Launcher.save(collect, "favourites-empty");
    }

    @Test
    public void historyListsTheWaresVisitedOnDetailNewestFirst() throws Exception {
        List<WareBean> hot = start();
        visit(0, false);
        visit(1, true);
        visit(2, false);
        HistoryActivity history = (HistoryActivity) openFromMine(R.id.center_vmenu_zuji);
        Launcher.run(() -> history.wareList != null && history.wareList.size() == 3, 3000);
        // History keeps every visit, collected or not, newest first.
        assertEquals(sids(List.of(hot.get(2), hot.get(1), hot.get(0))), sids(history.wareList));
        Launcher.save(history, "history");

        // Row 1 is ware 1, the middle visit.
        child(history.mRecyclerView, 1, R.id.recyc_history_cancel).performClick();
        Launcher.run(() -> history.wareList.size() == 2, 2000);
        assertEquals(sids(List.of(hot.get(2), hot.get(0))), sids(history.wareList));

        // After the removal, row 1 is ware 0.
        history.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(hot.get(0).getSid(), ((DetailActivity) Launcher.next(history)).ware.getSid());

        // "清除全部", then once more on the empty list.
        menu(history.menu, history.menuView, 0);
        menu(history.menu, history.menuView, 0);
        assertTrue(history.wareList.isEmpty());
        assertTrue(history.emptyView.isShown());
        assertEquals("没有浏览记录", history.emptyText.getText().toString());
    }

    @Test
    public void messagesHoldTheDailyPicksAndReturnTheUnreadCount() throws Exception {
        List<WareBean> hot = start();
        // The daily pick closed without opening it is kept as an unread message.
        Launcher.run(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.jalrolor.core.R.id.recomm_close) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(com.jalrolor.core.R.id.recomm_close).performClick();
        Launcher.run(() -> home.shopMessage != null, 2000);
        String picked = home.shopMessage.getSid();
        // An older pick of another ware, kept the way the dialog keeps it.
        WareBean other = hot.get(0).getSid().equals(picked) ? hot.get(1) : hot.get(0);
        // The JSON round trip carries the fields with matching names from the ware into a message.
        MessageBean older = JSON.parseObject(JSON.toJSONString(other), MessageBean.class);
        // A fixed earlier time puts this message after the daily pick.
        older.date = "2024-05-01 09:00:00";
        MessageRepo repo = HomeActivity.getPresenter(home);
        // The transaction is asynchronous; the wait for two messages below covers it.
        repo.realm.executeTransactionAsync(realm -> MessageRepo.saveMessage(older, realm));

        MessageActivity messages = (MessageActivity) openFromMine(R.id.center_vmenu_msg);
        CenterFragment center = HomeActivity.getCenterFragment(home);
        Launcher.run(() -> messages.messages != null && messages.messages.size() == 2, 3000);
        assertEquals(List.of(picked, other.getSid()), sids(messages.messages));
        // Both messages are unread.
        assertEquals("2", center.unreadBadge.getText().toString());
        assertEquals(View.VISIBLE, child(messages.mRecyclerView, 1, R.id.recyc_message_unread).getVisibility());
        Launcher.save(messages, "messages");

        child(messages.mRecyclerView, 1, R.id.recyc_message_item).performClick();
        assertEquals(other.getSid(), ((DetailActivity) Launcher.next(messages)).ware.getSid());
        // Opening a message marks it read, and Mine's badge drops by one.
        Launcher.run(() -> "1".equals(center.unreadBadge.getText().toString()), 2000);
        assertEquals(1, messages.messages.get(1).getState());
        assertEquals(View.INVISIBLE, child(messages.mRecyclerView, 1, R.id.recyc_message_unread).getVisibility());
        messages.findViewById(R.id.message_back).performClick();
        // Back sets a result that carries the unread count still left.
        Intent result = shadowOf(messages).getResultIntent();
        assertEquals(456, shadowOf(messages).getResultCode());
        assertEquals(3000, result.getIntExtra("requestCode", 0));
        assertEquals(1, result.getIntExtra("unread", -1));

        // "全标已读" (twice: the second finds nothing unread), then "删除所有".
        MessageActivity again = (MessageActivity) openFromMine(R.id.center_vmenu_msg);
        Launcher.run(() -> again.messages != null && again.messages.size() == 2, 3000);
        menu(again.mMenu, again.menuView, 0);
        // The second press finds nothing unread and must change nothing.
        menu(again.mMenu, again.menuView, 0);
        assertEquals(1, again.messages.get(0).getState());
        assertTrue(again.checked);
        // At zero unread the badge is hidden rather than showing 0.
        assertEquals(View.GONE, center.unreadBadge.getVisibility());
        // Entry 1 of the same menu deletes all messages.
        menu(again.mMenu, again.menuView, 1);
        assertTrue(again.emptyView.isShown());
        assertEquals("没有消息记录", again.emptyText.getText().toString());
        again.onBackPressed();
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("unread", -1));
        // Deleting all also empties storage, not only the list on screen.
        assertTrue(new RealmQuery<>(repo.realm, MessageBean.class).findAll().isEmpty());
    }

    @Test
    public void shareCopiesTheKeptLinkOrReportsAFailedConversion() {
        WareBean kept = new WareBean();
        kept.setSid("301001");
        kept.setCollected(true);
        kept.setDtime("2024-05-02 10:00:00");
        kept.setSimgs("https://img.shop.example/item/301001_1.jpg");
        kept.setCrslink("https://s.shop.example/kept");
        kept.setCrtoken("无");
        WareBean unknown = new WareBean();
        unknown.setSid("no-such-ware");
        unknown.setCollected(true);
        unknown.setDtime("2024-05-01 10:00:00");
        // Opened directly, so the list holds only the two wares saved below; kept has the later
        // time and is row 0.
        CollectActivity collect = (CollectActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        collect.collectRepository.realm.executeTransactionAsync(realm -> {
            WareRepo.saveWare(kept, realm);
            WareRepo.saveWare(unknown, realm);
        });
        Launcher.run(() -> collect.wares.size() == 2, 2000);

        // A kept link and token open the share sheet at once; the token "无" counts as none.
        child(collect.mRecyclerView, 0, R.id.recyc_collection_share).performClick();
        Dialog sheet = sheet();
        sheet.findViewById(R.id.dialog_share_token).performClick();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.dialog_share_link).performClick();
        // The token button leaves the sheet open, and the link button copies the link and closes
        // it.
        assertFalse(sheet.isShowing());
        assertEquals("https://s.shop.example/kept", clipboard(collect));

        // A ware the server cannot convert closes the waiting dialog with a message.
        child(collect.mRecyclerView, 1, R.id.recyc_collection_share).performClick();
        // The server cannot convert this sid, so a toast reports the failure.
        Launcher.run(() -> "获取图文信息失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("获取图文信息失败", ShadowToast.getTextOfLatestToast());
        assertFalse(collect.loadingDialog.dialog.isShowing());

        // A ware kept without pictures opens on Detail.
        collect.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("no-such-ware", ((DetailActivity) Launcher.next(collect)).ware.getSid());
    }
}
