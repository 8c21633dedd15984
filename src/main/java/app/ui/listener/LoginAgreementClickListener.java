/*
 * Forwards a debounced tap to LoginActivity.onClicked together with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.LoginActivity;
import com.jalrolor.tjknwm.main.activity.LoginActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class LoginAgreementClickListener extends DebouncingOnClickListener {
    public final LoginActivity activity;

    public LoginAgreementClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap passes its debounce.
     */
    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
