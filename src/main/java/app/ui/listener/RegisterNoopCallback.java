/*
 * Callback for registration-screen requests whose success data and exceptions are both ignored.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.RegisterActivity;

import app.net.callback.JsonCallback;

public class RegisterNoopCallback extends JsonCallback {
    public RegisterNoopCallback(RegisterActivity activity) {
    }

    @Override
    public void handleException(Exception e) {
    }
    @Override
    public void onSuccess(String data) {
    }
}
