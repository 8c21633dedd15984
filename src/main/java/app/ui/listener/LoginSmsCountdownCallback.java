/*
 * Drives the SMS button during the resend countdown. Each tick disables the button and shows the
 * remaining seconds, so 42 becomes "42秒后重试". Finish re-enables it only when the phone field holds
 * exactly 11 characters.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.LoginActivity;

import app.util.CountdownCallback;

/**
 * 描述: 登录界面短信倒计时回调
 *
 */

public class LoginSmsCountdownCallback extends CountdownCallback {
    public final LoginActivity activity;

    public LoginSmsCountdownCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onTick(Object o) {
        // Tick values must be Long; any other type throws ClassCastException.
        Long value = (Long) o;
        LoginActivity.refreshSendSmsButton(activity, false, value + "秒后重试");
    }

    @Override
    public void onFinish() {
        boolean enable = !TextUtils.isEmpty(activity.phone.getText()) && activity.phone
                .getText().length() == 11;
        LoginActivity.refreshSendSmsButton(activity, enable, activity.getString(R.string.login_sms_get));
    }
}
