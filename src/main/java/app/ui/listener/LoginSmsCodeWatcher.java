/*
 * Marks the login screen's SMS code as valid once it has at least 4 characters, then refreshes the
 * login button.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolor.tjknwm.main.activity.LoginActivity;

public class LoginSmsCodeWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginSmsCodeWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, 123 sets the flag to false, and 1234 or 12345 sets it to true.
        if (s.length() >= 4) {
            LoginActivity.setSmsValid(activity, true);
        } else {
            LoginActivity.setSmsValid(activity, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextWatcher calls onTextChanged before afterTextChanged, so the button is updated after
        // the validity flag is set.
        activity.updateLoginButton();
    }

}
