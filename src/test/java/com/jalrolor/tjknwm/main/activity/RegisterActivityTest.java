package com.jalrolor.tjknwm.main.activity;

import static app.jobs.AccountJobsTest.press;
import static app.jobs.AccountJobsTest.registered;
import static app.jobs.AccountJobsTest.sms;
import static app.jobs.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/** The register screen's input rules and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    static RegisterActivity open() {
        return (RegisterActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
    }

    @Test
    public void theButtonsOpenOnlyForAnElevenDigitPhoneAGoodPasswordAndACode() {
        RegisterActivity reg = open();
        // A ten-digit phone keeps the send button closed.
        type(reg, R.id.reg_phone, "1380000141");
        assertFalse(reg.sendSmsBtn.isClickable());
        type(reg, R.id.reg_smscode, "1234");
        type(reg, R.id.reg_psw, "abc123");
        assertFalse(reg.reg.isClickable()); // the phone is short
        type(reg, R.id.reg_phone, "13800001410");
        assertTrue(reg.sendSmsBtn.isClickable());
        // These are refused: five mixed characters, letters only, and digits only.
        for (String bad : new String[]{"ab1c2", "abcdefgh", "12345678"}) {
            type(reg, R.id.reg_psw, bad);
            assertFalse(bad, reg.reg.isClickable());
        }
        // Sixteen mixed characters are accepted.
        type(reg, R.id.reg_psw, "Abcdefgh12345678");
        assertTrue(reg.reg.isClickable());
        // Shortening the code to three digits closes the button again.
        type(reg, R.id.reg_smscode, "123");
        assertFalse(reg.reg.isClickable());
    }

    @Test
    public void anExistingPhoneOrAWrongCodeIsRefusedAndNothingIsStored() {
        registered("13800001411", "first1411", false);
        RegisterActivity reg = open();
        type(reg, R.id.reg_phone, "13800001411");
        type(reg, R.id.reg_psw, "again1411");
        // An existing phone is refused only after a valid code is sent, and the loading dialog is
        // closed afterwards.
        type(reg, R.id.reg_smscode, sms(reg, R.id.reg_smscode_get, "13800001411"));
        press(reg.reg);
        Launcher.run(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("用户已存在,请直接登录", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.loadingDialog.dialog.isShowing());

        type(reg, R.id.reg_phone, "13800001412");
        type(reg, R.id.reg_smscode, "12345"); // the server sends six digits
        // The old toast is cleared so the wait below sees only the new refusal.
        ShadowToast.reset();
        press(reg.reg);
        Launcher.run(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("注册失败:code=-5", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        // Neither refusal stores a user.
        assertNull(new UserRepo().currentUser());

        reg.onBackPressed();
        // Backing out returns result 890 with state false and no user.
        assertEquals(890, shadowOf(reg).getResultCode());
        assertFalse(shadowOf(reg).getResultIntent().getBooleanExtra("state", true));
        assertFalse(shadowOf(reg).getResultIntent().hasExtra("bean"));
    }
}
