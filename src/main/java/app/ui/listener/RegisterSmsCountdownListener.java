/*
 * Updates the SMS button during the resend countdown. Each tick disables the button and shows the
 * remaining seconds. When the countdown finishes, the default label comes back.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.RegisterActivity;

import app.util.TickCallback;

public class RegisterSmsCountdownListener extends TickCallback {
    public final RegisterActivity activity;
    public RegisterSmsCountdownListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // the button is only enabled again for an 11-digit phone number
        boolean isEnabled = !TextUtils.isEmpty(this.activity.phone.getText()) && this.activity.phone.getText().length() == 11;
        this.activity.updateSendSmsButton(isEnabled, this.activity.getString(R.string.login_sms_get));
    }

    @Override
    public void onTick(Object object) {
        // The tick value must be a Long. For example, 42 produces a disabled button labelled 42
        // followed by the retry text.
        Long time = (Long) object;
        this.activity.updateSendSmsButton(false, time + "秒后重试");
    }
}
