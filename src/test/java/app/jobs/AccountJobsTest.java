package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.CollectActivity;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;
import com.jalrolor.tjknwm.main.activity.H5PageActivity;
import com.jalrolor.tjknwm.main.activity.HistoryActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.InfoActivity;
import com.jalrolor.tjknwm.main.activity.LocalHtmlActivity;
import com.jalrolor.tjknwm.main.activity.LoginActivity;
import com.jalrolor.tjknwm.main.activity.MessageActivity;
import com.jalrolor.tjknwm.main.activity.OrderCommitActivity;
import com.jalrolor.tjknwm.main.activity.OrderListActivity;
import com.jalrolor.tjknwm.main.activity.RegisterActivity;
import com.jalrolor.tjknwm.main.activity.SettingActivity;
import com.jalrolor.tjknwm.main.activity.ShareActivity;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;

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
import app.db.store.UserRepo;
import app.listeners.fragment.CenterUserInfoCallback;

/** The account jobs from the app's start: register, log in, the Mine tab, settings and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server runs for the whole class, so every test uses its own phone number to keep
        // accounts apart.
        Launcher.startServer();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A press, then the main looper runs (the debounced click listeners take the next one after it). */
    public static void press(View view) {
        view.performClick();
        // The condition never holds, so this simply runs the looper for the full 50.
        Launcher.run(() -> false, 50);
    }

    /** Presses an SMS code button and reads the code the server sent to the phone. */
    public static String sms(Activity screen, int button, String phone) {
        press(screen.findViewById(button));
        // Waits up to 5000 for the server to record a code for this phone. The result is null if
        // none was sent.
        Launcher.run(() -> Launcher.server.smsCode(phone) != null, 5000);
        return Launcher.server.smsCode(phone);
    }

    /** Lets the child screen finish and hands its result to the parent, as Android does. */
    public static void back(Activity parent, Activity child) {
        Launcher.run(child::isFinishing, 10000);
        // First the child finishes, then pending work runs, and only then is the result handed
        // over; afterwards the parent gets time to react to it.
        Launcher.run(() -> false, 100);
        // Robolectric does not pass the result back by itself; receiveResult hands the child's
        // code and intent to the parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Launcher.run(() -> false, 200);
    }

    public static CenterFragment mine(HomeActivity home) {
        press(home.findViewById(R.id.bottom_menu_tab_msg));
        // The fragment is read only after the tab switch has settled in fragment_container.
        Launcher.run(() -> false, 300);
        return (CenterFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Registers phone on the server through the register screen; the device keeps the user only if keep. */
    public static UserBean registered(String phone, String password, boolean keep) {
        Activity reg = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(reg, R.id.reg_phone, phone);
        type(reg, R.id.reg_psw, password);
        type(reg, R.id.reg_smscode, sms(reg, R.id.reg_smscode_get, phone));
        press(reg.findViewById(R.id.reg_btn));
        Launcher.run(reg::isFinishing, 10000);
        UserRepo store = new UserRepo();
        UserBean user = store.currentUser();
        // With keep false, the server keeps the account but the device holds no user, so the
        // caller starts logged out.
        if (!keep) {
            // The pid is read here, on this thread, before the background transaction uses it.
            String pid = user.getPid();
            store.realm.executeTransactionAsync(realm -> UserRepo.deleteUser(pid, realm));
            Launcher.run(() -> store.currentUser() == null, 2000);
        }
        return user;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void registerFromMineLogsTheNewUserIn() throws Exception {
        String phone = "13800001401";
        HomeActivity home = Launcher.home();
        CenterFragment mine = mine(home);
        // On a fresh start the Mine tab shows the logged-out layout.
        assertEquals(View.VISIBLE, mine.unloginLayout.getVisibility());
        press(mine.contentView.findViewById(R.id.center_unlogin_log));
        Activity login = Launcher.next(home);
        press(login.findViewById(R.id.login_reg_btn));
        RegisterActivity reg = (RegisterActivity) Launcher.next(login);
        type(reg, R.id.reg_phone, phone);
        type(reg, R.id.reg_psw, "shopping"); // no digit
        type(reg, R.id.reg_smscode, sms(reg, R.id.reg_smscode_get, phone));
        // Once a code has been requested, the button counts down, starting at 59 seconds.
        assertEquals("59秒后重试", text(reg.getWindow().getDecorView(), R.id.reg_smscode_get));
        // A password with no digit keeps the register button disabled; adding a digit enables it.
        assertFalse(reg.reg.isClickable());
        type(reg, R.id.reg_psw, "shop2024");
        assertTrue(reg.reg.isClickable());
        Launcher.save(reg, "register");
        press(reg.reg);
        // Results go back up the stack in order: register to login, then login to home.
        back(login, reg);
        back(home, login);

        UserBean stored = new UserRepo().currentUser();
        assertEquals(phone, stored.getPhone());
        assertEquals("本机", stored.getInfo()); // the city the IP lookup gave
        assertEquals(View.VISIBLE, mine.loginLayout.getVisibility());
        assertEquals(phone, mine.userPhone.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the new-user dialog
        Launcher.save(home, "mine-registered");
    }

    @Test
    public void logInWithThePasswordAfterAnUnknownPhone() throws Exception {
        String phone = "13800001402";
        registered(phone, "pass1402", false);
        HomeActivity home = Launcher.home();
        CenterFragment mine = mine(home);
        press(mine.contentView.findViewById(R.id.center_unlogin_log));
        LoginActivity login = (LoginActivity) Launcher.next(home);
        // An unknown phone gets a toast and the login screen stays open, so the same screen can
        // retry with the registered phone.
        type(login, R.id.login_phone, "13800001499");
        type(login, R.id.login_psw, "pass1402");
        press(login.login);
        Launcher.run(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("用户不存在,请先注册", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        type(login, R.id.login_phone, phone);
        Launcher.save(login, "login");
        press(login.login);
        back(home, login);

        // A successful login finishes with result code 789.
        assertEquals(789, shadowOf(login).getResultCode());
        assertEquals(phone, new UserRepo().currentUser().getPhone());
        assertTrue(mine.loggedIn);
        assertEquals(phone, mine.userPhone.getText().toString());
    }

    @Test
    public void mineShowsTheServersAccountBadgeAndEntries() throws Exception {
        String phone = "13800001403";
        UserBean user = registered(phone, "mine1403", true);
        UserRepo store = new UserRepo();
        MessageRepo messages = new MessageRepo();
        store.realm.executeTransactionAsync(realm -> {
            user.setPoints(777); // the store is behind the server, which holds 0
            for (int i = 0; i < 3; i++) {
                MessageBean message = new MessageBean();
                message.sid = "m140" + i;
                // The dates run 05-01 to 05-03. Only the first message is read, so the unread
                // count is 2.
                message.date = "2024-05-0" + (i + 1) + " 10:00:00";
                message.setState(i == 0 ? 1 : 0);
                MessageRepo.saveMessage(message, realm);
            }
        });
        Launcher.run(() -> false, 200);
        HomeActivity home = Launcher.home();
        CenterFragment mine = mine(home);
        // Waits until the server's profile reply has replaced the stored points with its 0.
        Launcher.run(() -> store.currentUser().getPoints() == 0, 5000);

        assertTrue(mine.loggedIn);
        assertEquals(phone, mine.userPhone.getText().toString());
        assertEquals("0", mine.userJifen.getText().toString());
        // The money text ends in a space, and the match is exact.
        assertEquals("0.0元 ", mine.userMoney.getText().toString());
        assertEquals(0, store.currentUser().getPoints());
        assertEquals("2", mine.unreadBadge.getText().toString());
        assertEquals(2, home.messageCount);
        Launcher.save(home, "mine");
        // a profile reply without points: the user stays logged in with none, and is stored
        new CenterUserInfoCallback(mine).onResponse("{\"code\":1,\"data\":{\"phone\":\"" + phone + "\",\"pid\":\"" + user.getPid()
                + "\",\"utoken\":\"" + user.getUtoken() + "\",\"wechat\":\"wx1403\"}}", 0);
        // Waits until the reply has been written to the store.
        Launcher.run(() -> "wx1403".equals(store.currentUser().getWechat()), 2000);
        assertTrue(mine.loggedIn);
        assertEquals("wx1403", store.currentUser().getWechat());

        Object[][] entries = {
                {R.id.center_jifen_layout, ExchangeActivity.class}, {R.id.center_hmenu_add, OrderCommitActivity.class},
                {R.id.center_hmenu_hand, OrderListActivity.class}, {R.id.center_hmenu_comp, OrderListActivity.class},
                {R.id.center_hmenu_lose, OrderListActivity.class}, {R.id.center_vmenu_orders, OrderListActivity.class},
                {R.id.center_vmenu_zuji, HistoryActivity.class}, {R.id.center_vmenu_coll, CollectActivity.class},
                {R.id.center_vmenu_gonglue, H5PageActivity.class}, {R.id.center_vmenu_announce, LocalHtmlActivity.class},
                {R.id.center_vmenu_about, InfoActivity.class}, {R.id.center_vmenu_share, ShareActivity.class},
                {R.id.center_vmenu_msg, MessageActivity.class}, {R.id.center_vmenu_setting, SettingActivity.class}};
        // The type extras expected from the OrderListActivity entries, in array order: hand 1,
        // comp 2, lose 3, orders 0. A missing extra reads as -1 and fails.
        int[] orderTypes = {1, 2, 3, 0};
        int orders = 0;
        for (Object[] entry : entries) {
            // Cleared so that the next started activity comes from this press alone.
            shadowOf(home).clearNextStartedActivities();
            press(mine.contentView.findViewById((Integer) entry[0]));
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            if (entry[1] == OrderListActivity.class) assertEquals(orderTypes[orders++], started.getIntExtra("type", -1));
        }
        shadowOf(home).clearNextStartedActivities();
        press(mine.userIcon); // logged in: the header opens nothing
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aRefusedTokenShowsMineLoggedOutAndItsGatedEntriesAskForLogin() throws Exception {
        UserBean user = new UserBean();
        user.setPid("10999");
        user.setPhone("13800001404");
        // The server refuses this token. The stored user looks logged in only until the profile
        // request fails.
        user.setUtoken("not-a-token");
        new UserRepo().saveUser(user, null);
        Launcher.run(() -> false, 200);
        HomeActivity home = Launcher.home();
        CenterFragment mine = mine(home);
        Launcher.run(() -> !mine.loggedIn, 5000);

        assertFalse(mine.loggedIn);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, mine.unloginLayout.getVisibility());
        assertEquals("0", mine.userJifen.getText().toString());
        // When logged out, each of these, including the header icon, opens the login screen
        // instead of its own page.
        int[] gated = {R.id.center_jifen_layout, R.id.center_header_icon, R.id.center_unlogin_log, R.id.center_hmenu_add,
                R.id.center_hmenu_hand, R.id.center_hmenu_comp, R.id.center_hmenu_lose, R.id.center_vmenu_orders};
        for (int id : gated) {
            shadowOf(home).clearNextStartedActivities();
            press(mine.contentView.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsChangePasswordAndWechatThenLogOut() throws Exception {
        String phone = "13800001405";
        registered(phone, "old1405a", true);
        HomeActivity home = Launcher.home();
        CenterFragment mine = mine(home);
        press(mine.contentView.findViewById(R.id.center_vmenu_setting));
        SettingActivity settings = (SettingActivity) Launcher.next(home);

        press(settings.findViewById(R.id.setting_psw_layout));
        Activity change = Launcher.next(settings);
        type(change, R.id.set_change_phone, phone);
        type(change, R.id.set_change_sms, sms(change, R.id.set_change_sms_get, phone));
        // "newpassword" has no digit, so the change is refused with a format toast and the screen
        // stays open.
        type(change, R.id.set_change_powe, "newpassword");
        press(change.findViewById(R.id.set_change_sub));
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        type(change, R.id.set_change_powe, "new1405b");
        press(change.findViewById(R.id.set_change_sub));
        back(settings, change);
        // A successful password change finishes with result code 999.
        assertEquals(999, shadowOf(change).getResultCode());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        press(settings.findViewById(R.id.setting_wechat_layout));
        change = Launcher.next(settings);
        type(change, R.id.set_change_phone, phone);
        type(change, R.id.set_change_sms, sms(change, R.id.set_change_sms_get, phone));
        type(change, R.id.set_change_powe, "wx_shopper1405");
        Launcher.save(change, "setting-wechat");
        press(change.findViewById(R.id.set_change_sub));
        back(settings, change);
        assertEquals("wx_shopper1405", new UserRepo().currentUser().getWechat());
        assertEquals("当前微信: wx_shopper1405", text(settings.getWindow().getDecorView(), R.id.setting_text_wechatb));
        Launcher.save(settings, "settings");
        // the back arrow reports the change to Mine as the back key does
        press(settings.findViewById(R.id.setting_back));
        back(home, settings);
        // The back arrow finishes with 900 and state true, the same as the back key.
        assertEquals(900, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("state", false));
        // The earlier settings screen has finished, so it is opened again for the logout.
        press(mine.contentView.findViewById(R.id.center_vmenu_setting));
        settings = (SettingActivity) Launcher.next(home);

        // Logging out removes the stored user and shows the logged-out layout.
        press(settings.findViewById(R.id.setting_btn));
        back(home, settings);
        assertNull(new UserRepo().currentUser());
        assertFalse(mine.loggedIn);
        assertEquals(View.VISIBLE, mine.unloginLayout.getVisibility());

        // the server keeps the changed password: the old one is refused, the new one logs in
        press(mine.contentView.findViewById(R.id.center_unlogin_log));
        LoginActivity login = (LoginActivity) Launcher.next(home);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_psw, "old1405a");
        // Without the reset, the earlier "修改成功" toast would satisfy the wait below at once.
        ShadowToast.reset();
        press(login.login);
        Launcher.run(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("登录失败,用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_psw, "new1405b");
        press(login.login);
        back(home, login);
        assertTrue(mine.loggedIn);
        assertEquals("wx_shopper1405", new UserRepo().currentUser().getWechat());
    }
}
