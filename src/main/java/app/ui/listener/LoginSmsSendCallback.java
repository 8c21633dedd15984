/*
 * SMS send callback whose success and exception handlers both do nothing; the activity passed in
 * is not kept.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.LoginActivity;

import app.net.callback.JsonCallback;

/**
 * 描述: 短信回调监听
 *
 */

public class LoginSmsSendCallback extends JsonCallback {
    public LoginSmsSendCallback(LoginActivity loginActivity) {

    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void handleException(Exception e) {
    }
}
