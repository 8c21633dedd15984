/*
 * Drives the SMS button during the countdown. Each tick disables the button and shows the
 * remaining seconds with a retry label. The finish re-enables it with the get-code label.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.SettingChangeActivity;

import app.util.TickCallback;

public class SettingChangeSmsCountdownCallback extends TickCallback {

    public final SettingChangeActivity settingChangeActivity;

    public SettingChangeSmsCountdownCallback(SettingChangeActivity settingChangeActivity) {
        this.settingChangeActivity = settingChangeActivity;
    }

    @Override
    public void onTick(Object o) {
        // Ticks arrive as boxed Long values. Example: a tick of 42 shows as the 42-second retry
        // text.
        Long aLong = (Long) o;
        settingChangeActivity.setSmsSendState(false, aLong + "秒后重试");
    }

    @Override
    public void onFinish() {
        settingChangeActivity.setSmsSendState(true, "获取验证码");
    }
}
