package app.jobs;

import static app.jobs.AccountJobsTest.sms;
import static app.jobs.AccountJobsTest.text;
import static app.jobs.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;
import com.jalrolor.tjknwm.main.activity.H5PageActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.OrderCommitActivity;
import com.jalrolor.tjknwm.main.activity.OrderListActivity;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;
import com.jalrolor.tjknwm.main.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.Launcher;
import app.api.ApiClient;
import shop.server.ShopServer;

/**
 * Orders and points as a user runs them from Home: register and log in on the Mine tab,
 * submit order numbers, read the order lists by state, exchange points for a red packet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersJobTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    @Test
    public void submitOrderNumberOpensThePendingOrders() throws Exception {
        HomeActivity home = Launcher.home();
        // Each test registers its own phone number and submits its own order numbers, because the
        // server is shared and a number that has already been submitted is refused.
        login(home, "13800160001");
        OrderCommitActivity commit = openCommit(home);
        press(commit, R.id.order_comit_sub);
        assertEquals("请填写订单号", ShadowToast.getTextOfLatestToast());
        assertEquals("未找到此订单或订单已提交", submitAndWait(commit, "230016999999"));

        // The help link opens the web page on the link as the code holds it, made distinct by the time.
        press(commit, R.id.order_comit_expd);
        Intent help = shadowOf(commit).getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("获取订单号", help.getStringExtra("title"));
        assertTrue(help.getStringExtra("link").startsWith(ApiClient.decode("INMBCOnYIHn57cW1A3dzruR6A6/ILTGsB+i+qU6J6zM")));

        commit.oidEdtxt.setText("230016000002");
        press(commit, R.id.order_comit_sub);
        OrderListActivity orders = (OrderListActivity) Launcher.next(commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(commit.isFinishing());
        // Submitting opens the list on tab 1, whose page holds the orders of state 0.
        assertEquals(1, orders.viewPager.getCurrentItem());
        OrderListFragment pending = page(orders, 0);
        Launcher.run(() -> pending.orders != null, 5000);
        assertEquals(1, rows(pending).size());
        // The time at the end varies, so only its leading digits are matched.
        assertTrue(rows(pending).get(0).startsWith("头戴式耳机 无线蓝牙 订单编号:230016000002 即将到账 预计到账:990积分 预计到账时间:20"));
        Launcher.save(orders, "orders-pending");

        // The same number a second time is refused.
        assertEquals("未找到此订单或订单已提交", submitAndWait(openCommit(home), "230016000002"));
    }

    @Test
    public void orderListsShowTheUsersOrdersByState() throws Exception {
        HomeActivity home = Launcher.home();
        CenterFragment mine = login(home, "13800160002");
        for (String oid : new String[]{"230016000003", "230016000004", "230016000005"}) {
            OrderCommitActivity commit = openCommit(home);
            commit.oidEdtxt.setText(oid);
            press(commit, R.id.order_comit_sub);
            // Each submit opens an order list, which is closed so the next submit starts again
            // from Home.
            Launcher.next(commit).finish();
        }
        mine.contentView.findViewById(R.id.center_vmenu_orders).performClick();
        OrderListActivity orders = (OrderListActivity) Launcher.next(home);
        OrderListFragment all = page(orders, 10);
        Launcher.run(() -> all.orders != null, 5000);
        Launcher.save(orders, "orders-all");
        List<String> shown = rows(all);
        assertEquals(3, shown.size());
        assertTrue(shown.get(0).startsWith("长款针织连衣裙 收腰 订单编号:230016000003 已到账 已到账:560积分 到账时间:20"));
        assertTrue(shown.get(1).startsWith("有线入耳式耳机 Type-C 订单编号:230016000004 即将到账 预计到账:880积分 预计到账时间:20"));
        // An invalid order has no points and no time, so the row ends with the two joining spaces.
        assertEquals("20000毫安充电宝 快充 订单编号:230016000005 订单失效  ", shown.get(2));

        // Tabs 2 and 3 hold states 1 and -1, which are read as states[tab - 2].
        int[] states = {1, -1};
        for (int tab = 2; tab <= 3; tab++) {
            orders.viewPager.setCurrentItem(tab);
            OrderListFragment page = page(orders, states[tab - 2]);
            Launcher.run(() -> page.orders != null, 5000);
            assertEquals(1, rows(page).size());
            // Tab 2 shows the credited first row, and tab 3 the invalid third row.
            assertEquals(shown.get(tab == 2 ? 0 : 2), rows(page).get(0));
        }
    }

    @Test
    public void anOrderOfAStateTheListDoesNotNameIsShownWithoutOne() throws Exception {
        // a server of its own, whose deals hold one of state 2
        JSONObject catalogue = Launcher.catalogue();
        // State 2 is not one of the tabs' states, so the row shows no state, points or time, only
        // three spaces.
        catalogue.getJSONArray("deals").add(JSON.parseObject("{\"oid\":\"230016000009\",\"sid\":\"301003\",\"fmoney\":\"30.00\",\"scode\":300,\"dstatus\":2}"));
        ShopServer shared = Launcher.server;
        // The class's shared server is swapped for this one and restored in finally, so the other
        // tests still use the shared one.
        Launcher.server = Launcher.serverOf(catalogue);
        try {
            ApiClient.redirect("http://127.0.0.1:" + Launcher.server.port());
            HomeActivity home = Launcher.home();
            login(home, "13800160004");
            OrderCommitActivity commit = openCommit(home);
            commit.oidEdtxt.setText("230016000009");
            press(commit, R.id.order_comit_sub);
            OrderListFragment all = page((OrderListActivity) Launcher.next(commit), 10);
            Launcher.run(() -> all.orders != null, 5000);
            assertEquals(List.of("雪纺连衣裙 碎花短袖 订单编号:230016000009   "), rows(all));
        } finally {
            Launcher.server.stop();
            Launcher.server = shared;
        }
    }

    @Test
    public void pointsAreExchangedForARedPacket() throws Exception {
        HomeActivity home = Launcher.home();
        login(home, "13800160003");
        OrderCommitActivity commit = openCommit(home);
        commit.oidEdtxt.setText("230016000001");
        press(commit, R.id.order_comit_sub);
        Launcher.next(commit).finish();
        ExchangeActivity exchange = openExchange(home, 1200);
        // The balance is shown at 100 points per yuan: 1200 points give ￥12.0, and 200 give ￥2.0
        // below.
        assertEquals("￥12.0", text(exchange.headerView, R.id.tixian_yuer));
        assertEquals(3, exchange.giftList.size());

        // Gift 2 costs more than the 1200 points held.
        assertEquals("余额不足", pressGift(exchange, 2));
        // Gift 0 is within the balance but needs a bound WeChat ID first.
        assertEquals("请先绑定微信号", pressGift(exchange, 0));
        exchange.bindHintText.performClick();
        exchange.bindButton.performClick();
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        exchange.wechatInput.setText("wx_16003");
        exchange.bindButton.performClick();
        // Binding goes through the server, so the stored user changes later.
        Launcher.run(() -> "wx_16003".equals(exchange.user.getWechat()), 3000);
        assertEquals("我的微信: wx_16003", exchange.wechatUserText.getText().toString());

        assertEquals("提交成功,请复制取款码发送至客服微信获取返利", pressGift(exchange, 1));
        Launcher.run(() -> exchange.recordList != null, 5000);
        Launcher.save(exchange, "exchange");
        // Gift 1 costs 1000 points, shown as 10.00, and waits for review.
        assertEquals(1, exchange.recordList.size());
        RecyclerView records = exchange.recordView.findViewById(R.id.tixian_his_child_recycler);
        View record = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10.00", text(record, R.id.tixian_his_item_money));
        assertEquals("审核中", text(record, R.id.tixian_his_item_state));
        String qcode = exchange.recordList.get(0).getQcode();
        assertEquals(qcode, text(record, R.id.tixian_his_item_qcode));
        record.findViewById(R.id.tixian_his_item_qcode_copy).performClick();
        assertEquals("取款码已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(qcode, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The stored points are the server's as of the last Mine refresh: the server refuses now.
        assertEquals("兑换失败,请联系客服微信", pressGift(exchange, 1));
        exchange.finish();
        // The Mine tab refreshes the user from the server: 1200 - 1000 points are left.
        ExchangeActivity again = openExchange(home, 200);
        assertEquals("￥2.0", text(again.headerView, R.id.tixian_yuer));
    }

    @Test
    public void loggedOutScreensSendNothing() {
        // No one is logged in, so the pages must not request anything.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", 2);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        OrderListFragment credited = page(orders, 1);
        assertEquals("没有订单记录", credited.emptyText.getText().toString());
        // Clearing the text and waiting shows that no response comes back to fill it again.
        credited.emptyText.setText("");
        Launcher.run(() -> false, 1000);
        assertEquals("", credited.emptyText.getText().toString());

        OrderCommitActivity commit = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        commit.oidEdtxt.setText("230016000001");
        press(commit, R.id.order_comit_sub);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());

        // Only created: without a user the screen finishes at once with a toast.
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).create().get();
        assertTrue(exchange.isFinishing());
        assertEquals("获取积分信息失败,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Home → Mine → login → register with the server's SMS code; back on Mine, logged in. */
    static CenterFragment login(HomeActivity home, String phone) {
        home.findViewById(R.id.bottom_menu_tab_msg).performClick();
        // Lets the Mine page attach before its login button is looked up.
        Launcher.run(() -> false, 200);
        mine(home).contentView.findViewById(R.id.center_unlogin_log).performClick();
        // The intent is read before Launcher.next so that the result can be handed back against
        // this request later.
        Intent toLogin = shadowOf(home).peekNextStartedActivityForResult().intent;
        Activity login = Launcher.next(home);
        login.findViewById(R.id.login_reg_btn).performClick();
        Intent toRegister = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity register = Launcher.next(login);
        type(register, R.id.reg_phone, phone);
        type(register, R.id.reg_psw, "pw" + phone);
        type(register, R.id.reg_smscode, sms(register, R.id.reg_smscode_get, phone));
        register.findViewById(R.id.reg_btn).performClick();
        Launcher.run(register::isFinishing, 10000);
        // Results are passed on by hand from the innermost screen outwards: register to login,
        // then login to Home.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Launcher.run(() -> false, 200);
        assertTrue(mine(home).loggedIn);
        return mine(home);
    }

    static CenterFragment mine(HomeActivity home) {
        return (CenterFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static OrderCommitActivity openCommit(HomeActivity home) {
        mine(home).contentView.findViewById(R.id.center_hmenu_add).performClick();
        return (OrderCommitActivity) Launcher.next(home);
    }

    /**
     * Pressing another tab and Mine again makes a new Mine page, which stores the user's points as
     * the server holds them.
     */
    static ExchangeActivity openExchange(HomeActivity home, long points) {
        // Leaving the tab and coming back builds a new Mine page, which fetches the user again.
        home.findViewById(R.id.bottom_menu_tab_type).performClick();
        Launcher.run(() -> false, 200);
        home.findViewById(R.id.bottom_menu_tab_msg).performClick();
        // Waits until the stored points match the expected value, so the exchange page shows them.
        Launcher.run(() -> mine(home).userStore.currentUser().getPoints() == points, 10000);
        mine(home).contentView.findViewById(R.id.center_jifen_layout).performClick();
        ExchangeActivity exchange = (ExchangeActivity) Launcher.next(home);
        Launcher.run(() -> exchange.giftList != null, 5000);
        return exchange;
    }

    static String submitAndWait(OrderCommitActivity commit, String oid) {
        // Reset so that an earlier toast cannot end the wait.
        ShadowToast.reset();
        commit.oidEdtxt.setText(oid);
        press(commit, R.id.order_comit_sub);
        Launcher.run(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a view bound through the screen's debounced listener, then lets the looper run. */
    static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Launcher.run(() -> false, 100);
    }

    static String pressGift(ExchangeActivity exchange, int position) {
        // Reset so that the toast read is the one from this press.
        ShadowToast.reset();
        RecyclerView gifts = exchange.headerView.findViewById(R.id.tixian_hongbao_recycler);
        gifts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tixian_hongbao_btn).performClick();
        Launcher.run(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    static OrderListFragment page(OrderListActivity orders, int state) {
        // Lets the pager create its pages before they are searched.
        Launcher.run(() -> false, 100);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager is expected to be an order page; any other would throw
            // ClassCastException.
            if (((OrderListFragment) f).orderState == state) return (OrderListFragment) f;
        }
        throw new AssertionError("no page of state " + state);
    }

    /** Each row's title, number, state, points and time lines as shown. */
    static List<String> rows(OrderListFragment page) {
        List<String> rows = new ArrayList<>();
        // With no orders the list is empty; every row must be laid out, since a row without a view
        // holder throws.
        for (int i = 0; page.orders != null && i < page.orders.size(); i++) {
            View row = page.mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.order_list_item_title) + " " + text(row, R.id.order_list_item_oid) + " "
                    + text(row, R.id.order_list_item_state) + " " + text(row, R.id.order_list_item_jifen) + " "
                    + text(row, R.id.order_list_item_jtime));
        }
        return rows;
    }
}
