/*
 * Validates the registration password on each edit. onTextChanged sets activity.pswValid from a
 * regular expression. afterTextChanged, which Android calls after onTextChanged, then asks the
 * activity to refresh the register button from that updated flag.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolor.tjknwm.main.activity.RegisterActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @package app.ui.listener
 */
public class RegisterPasswordWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public RegisterPasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String password = text.toString();
        // 6 to 16 characters with at least one digit and one letter
        String validRegex = "(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$";
        Pattern pattern = Pattern.compile(validRegex);
        Matcher m = pattern.matcher(password);
        // For example, abc123 matches; abcdefg fails because it has no digit, and a1b2 fails
        // because it is under six characters.
        if (m.matches()) {
            activity.pswValid = true;
        } else {
            activity.pswValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged, so updateRegButton sees the flag for the new text.
        activity.updateRegButton();
    }
}
