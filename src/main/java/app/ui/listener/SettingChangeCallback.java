/*
 * Handles the reply to a settings change request made from SettingChangeActivity. On success for
 * change type 1, it also writes the new value into the stored user record for the activity's pid.
 * That write runs in an asynchronous Realm transaction whose task is kept in secondSubscription.
 * Any success then sets changed and leaves the screen through onBackPressed. A failure shows a
 * toast, clears changed and stays on the screen.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.SettingChangeActivity;

import app.db.store.UserRepo;
import app.net.callback.JsonCallback;
import app.util.AppUtils;

public class SettingChangeCallback extends JsonCallback {

    public final SettingChangeActivity settingChangeActivity;
    public final String phone;
    public final String smsCode;

    public SettingChangeCallback(SettingChangeActivity settingChangeActivity, String phone, String smsCode) {
        this.settingChangeActivity = settingChangeActivity;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void onSuccess(String data) {
        new StringBuilder("修改成功").append(settingChangeActivity.type).append(":").append(data).toString();
        // Only type 1 is written to local storage here. Other types change nothing locally in this
        // callback.
        if (settingChangeActivity.type == 1) {
            UserRepo userRepo = settingChangeActivity.userRepo;
            // pid and newValue are read into locals before the async transaction, so the lambda
            // captures their current values rather than later field changes.
            String pid = settingChangeActivity.pid;
            String newValue = settingChangeActivity.newValue;
            userRepo.secondSubscription = userRepo.realm.executeTransactionAsync(realm -> UserRepo.updateWechat(pid, newValue, realm), null);
        }
        // Set before onBackPressed, so the flag already holds true when the screen starts to
        // close.
        settingChangeActivity.changed = true;
        settingChangeActivity.onBackPressed();
    }

    @Override
    public void onFailure(int code, String data) {
        new StringBuilder("修改失败").append(settingChangeActivity.type).append(":code=").append(code).append(",msg=").append(data).toString();
        String stringBuilder = new StringBuilder().append("phone:").append(phone).toString();
        String stringBuilder2 = new StringBuilder().append("sms:").append(smsCode).toString();
        String stringBuilder3 = new StringBuilder().append("newser:").append(settingChangeActivity.newValue).toString();
        String stringBuilder4 = new StringBuilder().append("pid:").append(settingChangeActivity.pid).toString();
        String stringBuilder5 = new StringBuilder().append("utoken:").append(settingChangeActivity.utoken).toString();
        AppUtils.showToast("修改失败");
        settingChangeActivity.changed = false;
    }
}
