/*
 * Looks up a channel name before logging in, then calls sendLoginRequest with the stored account,
 * type and password on both the response path and the exception path.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.tjknwm.main.activity.LoginActivity;

import app.net.callback.JsonCallback;

/**
 * 描述: 查找渠道名回调
 *
 */

public class LoginCallback extends JsonCallback {
    public final LoginActivity activity;
    public final String account;
    public final int type;
    public final String password;

    public LoginCallback(LoginActivity loginActivity, String s, int i, String p) {
        activity = loginActivity;
        account = s;
        type = i;
        password = p;
    }

    @Override
    public void onRawResponse(String response) {
        // Stays an empty string when the response body is empty; otherwise it takes the cname
        // field of the parsed JSON object.
        String cname = "";
        if (!TextUtils.isEmpty(response)) {
            JSONObject result = JSON.parseObject(response);
            cname = result.getString("cname");
        }

        LoginActivity.sendLoginRequest(activity, account, type, cname, password);
    }

    @Override
    public void handleException(Exception e) {
        // On any exception the literal "none" is sent as the channel name, so the login request
        // still goes ahead.
        LoginActivity.sendLoginRequest(activity, account, type, "none", password);
    }
}
