package com.jalrolor.tjknwm.main.activity;

import static app.jobs.AccountJobsTest.press;
import static app.jobs.AccountJobsTest.registered;
import static app.jobs.AccountJobsTest.sms;
import static app.jobs.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.jpkwt.R;

import java.io.InputStream;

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

/** The login screen: its two modes' input rules, the SMS code login and the agreement page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    static LoginActivity open() {
        return (LoginActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void loginOpensForAnElevenDigitPhoneWithAGoodPasswordOrACode() {
        LoginActivity login = open();
        assertTrue(login.cbox.isChecked()); // password mode first
        type(login, R.id.login_phone, "13800000000");
        type(login, R.id.login_psw, "abcdef");
        // A password of letters only keeps the button closed. Letters plus digits open it.
        assertFalse(login.login.isClickable());
        type(login, R.id.login_psw, "abc123");
        assertTrue(login.login.isClickable());
        // A seven-digit phone closes both buttons, even with a valid password.
        type(login, R.id.login_phone, "1380000");
        assertFalse(login.login.isClickable());
        assertFalse(login.sendSmsBtn.isClickable());

        login = open();
        // Pressing the box switches to code mode, which swaps the input layouts.
        press(login.cbox);
        assertEquals(View.VISIBLE, login.smsLayout.getVisibility());
        assertEquals(View.GONE, login.pswLayout.getVisibility());
        type(login, R.id.login_phone, "13800000000");
        assertTrue(login.sendSmsBtn.isClickable());
        // A three-digit code is refused and a four-digit one is accepted.
        type(login, R.id.login_smscode, "123");
        assertFalse(login.login.isClickable());
        type(login, R.id.login_smscode, "1234");
        assertTrue(login.login.isClickable());
    }

    @Test
    public void smsModeLogsInWithTheServersCodeAndReturnsTheUser() {
        String phone = "13800001421";
        registered(phone, "sms1421a", false);
        LoginActivity login = open();
        press(login.cbox);
        type(login, R.id.login_phone, phone);
        // This code passes the input rules but not the server. The refusal comes back as code -3
        // and the screen stays open.
        type(login, R.id.login_smscode, "12345");
        press(login.login);
        Launcher.run(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("登录失败:code=-3", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // The code from sms for this phone is the one the server accepts.
        type(login, R.id.login_smscode, sms(login, R.id.login_smscode_get, phone));
        press(login.login);
        Launcher.run(login::isFinishing, 5000);
        // On success the screen finishes with result 789 and requestCode 3001. The user goes back
        // as JSON under "bean" and is also stored as the current user.
        assertEquals(789, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertTrue(result.getBooleanExtra("state", false));
        assertEquals(3001, result.getIntExtra("requestCode", 0));
        assertEquals(phone, JSON.parseObject(result.getStringExtra("bean"), UserBean.class).getPhone());
        assertEquals(phone, new UserRepo().currentUser().getPhone());
    }

    @Test
    public void theAgreementLinkOpensTheBundledPage() throws Exception {
        LoginActivity login = open();
        press(login.argument);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The link is passed on exactly as written, four slashes included, and the page loads that
        // same string.
        assertEquals("file:////android_asset/announce.html", intent.getStringExtra("link"));
        LocalHtmlActivity page = (LocalHtmlActivity) Launcher.start(intent);
        assertEquals("用户协议", page.mTitle.getText().toString());
        assertEquals("file:////android_asset/announce.html", shadowOf(page.mWebView).getLastLoadedUrl());
        try (InputStream html = page.getAssets().open("announce.html")) {
            // The bundled agreement asset must exist and not be empty.
            assertTrue(html.read() >= 0);
        }
    }
}
