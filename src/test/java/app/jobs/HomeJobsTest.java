package app.jobs;

import static app.Launcher.PERMISSIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.R;
import com.jalrolor.core.bean.ActiveBean;
import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.RegisterActivity;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.Launcher;
import app.db.store.ActiveRepo;
import app.db.store.MessageRepo;
import app.util.AppUtils;

/**
 * HomeActivity's jobs from the app's start: start-up chores, update check, first-run guide, daily
 * pick and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Preferences are the private file named after the package, the same file the app reads.
        return app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
    }

    /** The dialog showing now that holds the view id, or null. */
    static Dialog shown(int id) {
        // The shown list keeps dialogs that have since closed, so `isShowing` filters them out.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    static Dialog await(int id) {
        Launcher.run(() -> shown(id) != null, 10000);
        // On a timeout the failure names the view id that never appeared.
        assertNotNull("no dialog with view " + id, shown(id));
        return shown(id);
    }

    static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // A short wait lets work posted by the click run before the next check.
        Launcher.run(() -> false, 100);
    }

    /** The system's answer to Home's request: the phone and storage permissions granted, the overlay one not. */
    static void grant(HomeActivity home) {
        // Home requests with code 1024. The results given back are positional to
        // `requestedPermissions`: two granted, the third (overlay) denied.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        shadowOf(app()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1]);
        home.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void startUpSavesTheBlacklistAndOnceGrantedReportsTheDay() {
        // installed three days ago: the retention event is sent
        prefs().edit().putLong("firstapp", System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS).commit();
        HomeActivity home = Launcher.home();
        Launcher.run(() -> prefs().contains("saler_blist"), 5000);
        // The blacklist is saved as a JSON array string.
        assertEquals("[\"s9001\",\"s9002\"]", prefs().getString("saler_blist", null));
        // Compared as sets, so the order of the requested permissions is not checked.
        assertEquals(new HashSet<>(Arrays.asList(PERMISSIONS)),
                new HashSet<>(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)));

        // denied: no report, no guide
        home.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Launcher.run(() -> false, 1500);
        assertNull(new ActiveRepo().findToday());
        assertNull(shown(R.id.image_dialog_btn));

        // opened again: having been denied, the reason is given first; then granted, the day is
        // reported and recorded
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        // A fresh Home started from the same intent runs the start-up chores again.
        home = (HomeActivity) Launcher.start(home.getIntent());
        Dialog rationale = await(android.R.id.button1);
        assertEquals("开启权限获取最新的优惠信息", ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        press(rationale, android.R.id.button1);
        grant(home);
        Launcher.run(() -> new ActiveRepo().findToday() != null, 10000);
        ActiveBean active = new ActiveRepo().findToday();
        assertEquals("official", active.getCid());
        assertEquals(AppUtils.getDeviceId(home), active.getImei());
        // The recorded date is today's, in yyyy-MM-dd form.
        assertEquals(AppUtils.formatDate("yyyy-MM-dd"), active.getDate());
    }

    @Test
    public void updateOfTheChannelShowsTheVersionDialogWhoseButtonOpensTheLink() {
        // a build of the "beta" channel, for which the server has a newer release
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "beta");
        HomeActivity home = Launcher.home();
        Dialog version = await(R.id.update_btn);
        assertEquals("发现新版本,请更新后使用", ((TextView) version.findViewById(R.id.update_msg)).getText().toString());
        // While the update dialog shows, no daily pick is offered.
        assertNull(shown(R.id.recomm_price));
        press(version, R.id.update_btn);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.shop.example/download/jpkwt-beta.apk", browser.getDataString());
        assertFalse(version.isShowing());
        assertTrue(home.isFinishing());

        // on a device with no browser at all the button still closes Home
        HomeActivity again = (HomeActivity) Launcher.start(home.getIntent());
        Dialog update = await(R.id.update_btn);
        // With activity checks on, a start that no activity resolves throws
        // `ActivityNotFoundException`. The button must still finish Home.
        shadowOf(app()).checkActivities(true);
        press(update, R.id.update_btn);
        assertTrue(again.isFinishing());
    }

    @Test
    public void firstRunGuideLeadsToRegisterAndTheNewUserDialogOpensMine() {
        HomeActivity home = Launcher.home();
        grant(home);
        Dialog guide = await(R.id.image_dialog_btn);
        // The guide's showing is counted in `new_function_dialog`, which is what keeps it to a
        // single time.
        assertEquals(1, prefs().getInt("new_function_dialog", 0));
        press(guide, R.id.image_dialog_btn);
        RegisterActivity register = (RegisterActivity) Launcher.next(home);

        String phone = "13911001101";
        register.phone.setText(phone);
        register.findViewById(com.jalrolor.jpkwt.R.id.reg_smscode_get).performClick();
        Launcher.run(() -> Launcher.server.smsCode(phone) != null, 5000);
        register.smscode.setText(Launcher.server.smsCode(phone));
        register.psw.setText("abcdef"); // no digit: the register button stays off
        assertFalse(register.reg.isClickable());
        register.psw.setText("abc123");
        register.reg.performClick();
        Launcher.run(register::isFinishing, 10000);
        // Register finishes with result code 890 and `state` true.
        assertEquals(890, shadowOf(register).getResultCode());
        Intent result = shadowOf(register).getResultIntent();
        assertTrue(result.getBooleanExtra("state", false));

        // a result without a register shows nothing
        home.onActivityResult(3002, 890, new Intent().putExtra("state", false));
        assertNull(shown(R.id.new_user_cont_texta));
        // The real result is delivered to Home as the answer to the register start.
        shadowOf(home).receiveResult(register.getIntent(), 890, result);
        Dialog newUser = await(R.id.new_user_cont_texta);
        press(newUser, R.id.new_user_cont_texta);
        // The new-user dialog switches Home to the Mine tab (`CenterFragment`) and checks its
        // button.
        Launcher.run(() -> home.getSupportFragmentManager().findFragmentById(com.jalrolor.jpkwt.R.id.fragment_container) instanceof CenterFragment, 3000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.jalrolor.jpkwt.R.id.fragment_container) instanceof CenterFragment);
        assertTrue(home.msgBtn.isChecked());
        assertTrue(prefs().getBoolean("new_user_guide", false));

        // the guide shows once
        guide.dismiss();
        HomeActivity again = (HomeActivity) Launcher.start(home.getIntent());
        grant(again);
        Launcher.run(() -> false, 1500);
        assertNull(shown(R.id.image_dialog_btn));
    }

    @Test
    public void dailyPickShowsTheFirstWareOfCategory22ConvertedAndConfirmOpensDetail() {
        // an earlier pick, read, kept without its date: not one of today
        MessageBean earlier = new MessageBean();
        earlier.sid = "301001";
        earlier.date = null;
        earlier.setState(1);
        new MessageRepo().realm.executeTransactionAsync(realm -> MessageRepo.saveMessage(earlier, realm));
        HomeActivity home = Launcher.home();
        Dialog pick = await(R.id.recomm_price);
        // the first ware of 22/2201 is 301003 at 59.90 without coupon, 300 points
        assertEquals("领券后￥59.90", ((TextView) pick.findViewById(R.id.recomm_price)).getText().toString());
        assertEquals("最高可省￥3.00", ((TextView) pick.findViewById(R.id.recomm_fanli)).getText().toString());
        press(pick, R.id.recomm_main_layout);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        WareBean ware = JSON.parseObject(detail.getStringExtra("data"), WareBean.class);
        assertEquals("301003", ware.getSid());
        assertTrue(ware.getCrslink().startsWith("https://s.shop.example/"));
        // The item link sent to detail carries the `pid` parameter.
        assertTrue(ware.getSllink().endsWith("&pid=mm_jpkwt"));
        assertFalse(pick.isShowing());
        // saved as a read message, so no badge
        Launcher.run(() -> home.shopMessage != null, 5000);
        assertEquals("301003", home.shopMessage.getSid());
        assertEquals(1, home.shopMessage.getState());
        assertEquals(0, home.messageCount);

        // once a day
        Launcher.start(home.getIntent());
        // Waits 2.5 s so that a second pick would have had time to show.
        Launcher.run(() -> false, 2500);
        assertNull(shown(R.id.recomm_price));
    }

    @Test
    public void backOnHomeAsksToExitThenOffersTheClosedPicksWare() {
        HomeActivity home = Launcher.home();
        // no message yet: the plain question; staying keeps Home
        home.onBackPressed();
        // With no stored message, the plain exit question shows.
        Dialog ask = await(R.id.update_btn_left);
        assertEquals("确定要退出吗?", ((TextView) ask.findViewById(R.id.update_msg)).getText().toString());
        press(ask, R.id.update_btn_left);
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        // the daily pick closed is kept as an unread message, counted on the Mine tab
        press(await(R.id.recomm_price), R.id.recomm_close);
        Launcher.run(() -> home.messageCount == 1, 5000);
        assertEquals("1", home.msgBtn.getBadgeText());

        // With Taobao installed, the exit dialog's right button hands the pick's short link to
        // Taobao.
        GetCouponTest.installTaobao(home);
        home.onBackPressed();
        Dialog exit = await(R.id.exit_btn_right);
        // The price after coupon carries ￥; the original price is shown without it.
        assertEquals("券后:￥59.90", ((TextView) exit.findViewById(R.id.exit_price)).getText().toString());
        assertEquals("原价:99.00", ((TextView) exit.findViewById(R.id.exit_sprice)).getText().toString());
        assertTrue(((TextView) exit.findViewById(R.id.exit_name)).getText().toString().endsWith("雪纺连衣裙 碎花短袖"));
        press(exit, R.id.exit_btn_right);
        Intent hand = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.taobao.taobao", hand.getComponent().getPackageName());
        assertEquals(home.shopMessage.getCrslink(), hand.getDataString());
        // Handing off to Taobao also finishes Home.
        assertTrue(home.isFinishing());
    }
}
