/*
 * Runs before registration and hands the result to doRegister together with the stored phone,
 * password and code. The cname comes from the raw response's "cname" field, or is an empty string
 * when the response is empty.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrolor.tjknwm.main.activity.RegisterActivity;

import app.net.callback.JsonCallback;

public class RegisterCnameCallback extends JsonCallback {
    public final String phone;
    public final RegisterActivity activity;
    public final String password;
    public final String code;
    public RegisterCnameCallback(RegisterActivity activity, String phone, String password, String code) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public void onRawResponse(String rawResp) {
        String cname = !TextUtils.isEmpty(rawResp) ? JSON.parseObject(rawResp).getString("cname") : "";
        this.activity.doRegister(this.phone, this.password, this.code, cname);
    }
    @Override
    public void handleException(Exception error) {
        // Any exception still leads to registration, with "none" as the cname, so a failed lookup
        // does not stop the flow.
        this.activity.doRegister(this.phone, this.password, this.code, "none");
    }
}
