/*
 * Marks the SMS code valid once it has four or more characters, then refreshes the register
 * button; 123 stays invalid, while 1234 and 12345 are valid.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolor.tjknwm.main.activity.RegisterActivity;

/**
 * @package app.ui.listener
 */
public class RegisterSmsCodeWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public RegisterSmsCodeWatcher(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked; the characters need not be digits.
        if (s.length() >= 4) {
            activity.smsValid = true;
        } else {
            activity.smsValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateRegButton();
    }
}
