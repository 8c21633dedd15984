package com.jalrolor.tjknwm.main.activity;

import static app.jobs.AccountJobsTest.press;
import static app.jobs.AccountJobsTest.registered;
import static app.jobs.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.jpkwt.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.Launcher;
import app.db.store.UserRepo;

/** Settings without a login, and the change screen's checks and the server's refusal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; the refused change below needs the server's reply.
        Launcher.startServer();
    }

    /**
     * Type 0 opens the password form and 1 the WeChat form, as the checks below show; pid and
     * utoken name the account sent with the change.
     */
    static SettingChangeActivity change(int type, String pid, String utoken) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingChangeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pid", pid);
        intent.putExtra("utoken", utoken);
        return (SettingChangeActivity) Launcher.start(intent);
    }

    /**
     * Gives the newest toast only, so a press that shows no toast returns the text of an earlier
     * one.
     */
    static String submit(SettingChangeActivity screen) {
        press(screen.subtn);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loggedOutSettingsRefuseChangesAndAskForLogin() {
        SettingActivity settings = (SettingActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // With no stored user the password row toasts and starts no screen.
        press(settings.findViewById(R.id.setting_psw_layout));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(settings.getString(R.string.center_login), settings.btn.getText().toString());
        press(settings.btn);
        // Result code 900 with a true "login" extra is how this screen asks its caller for the
        // login page.
        assertEquals(900, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("login", false));
    }

    @Test
    public void eachFieldIsCheckedBeforeTheChangeIsSent() {
        // The checks run in field order and each press reports only the first field that fails: no
        // phone, then the three-digit code, then no password, then "abc12".
        SettingChangeActivity screen = change(0, "10998", "token");
        assertEquals("请正确填写手机号", submit(screen));
        type(screen, R.id.set_change_phone, "13800001431");
        type(screen, R.id.set_change_sms, "123");
        assertEquals("请正确填写验证码", submit(screen));
        type(screen, R.id.set_change_sms, "1234");
        assertEquals("请填写密码", submit(screen));
        type(screen, R.id.set_change_powe, "abc12");
        assertEquals("密码格式不正确", submit(screen));

        // The WeChat form passes the same phone and code, then fails on the empty WeChat id.
        screen = change(1, "10998", "token");
        type(screen, R.id.set_change_phone, "13800001431");
        type(screen, R.id.set_change_sms, "1234");
        assertEquals("请填写微信号", submit(screen));
    }

    @Test
    public void aRefusedChangeStaysOpenAndKeepsTheStoredWechat() {
        UserBean user = registered("13800001432", "chg1432a", true);
        SettingChangeActivity screen = change(1, user.getPid(), user.getUtoken());
        type(screen, R.id.set_change_phone, "13800001432");
        // A five-digit code passes the local check; the server still refuses the change.
        type(screen, R.id.set_change_sms, "12345");
        type(screen, R.id.set_change_powe, "wx_1432");
        submit(screen);
        // The refusal arrives after the press returns, so the test waits up to 5000 before reading
        // the toast.
        Launcher.run(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The refusal leaves the stored user's WeChat empty.
        assertEquals("", new UserRepo().currentUser().getWechat());
    }
}
