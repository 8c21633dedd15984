/*
 * Reacts to the SMS code request. Success moves focus to the code field and shows a sent toast. An
 * exception makes the send control clickable again and shows a failure toast.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.SettingChangeActivity;

import app.net.callback.JsonCallback;
import app.util.AppUtils;

public class SettingChangeSmsSendCallback extends JsonCallback {

    public final SettingChangeActivity settingChangeActivity;

    public SettingChangeSmsSendCallback(SettingChangeActivity settingChangeActivity) {
        this.settingChangeActivity = settingChangeActivity;
    }

    @Override
    public void onSuccess(String data) {
        settingChangeActivity.smsEdit.requestFocus();
        AppUtils.showToast("验证码已发送");
    }

    @Override
    public void handleException(Exception e) {
        // Clickability is restored only on this exception path, not on success.
        settingChangeActivity.smsSend.setClickable(true);
        AppUtils.showToast("验证码发送失败");
    }
}
