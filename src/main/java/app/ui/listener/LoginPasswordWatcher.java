package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolor.tjknwm.main.activity.LoginActivity;

import java.util.regex.Pattern;

/**
 * Watches the password field of the login screen. The password counts as valid under the same
 * rule the register screen applies, and the login button is refreshed after every change.
 */
public class LoginPasswordWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Pattern.matches tests the whole text, e.g. "12345678" fails for lack of a letter and "abc12"
     * for length.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 6 to 16 characters with at least one digit and one letter, e.g. "abc123" is valid
        LoginActivity.setPswValid(activity, Pattern.matches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", s));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged, so the button sees the validity just stored.
        LoginActivity.refreshLoginButton(activity);
    }
}
