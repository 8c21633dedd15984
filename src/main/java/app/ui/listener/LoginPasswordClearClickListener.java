/*
 * Forwards a debounced tap to LoginActivity.onClicked, passing the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.LoginActivity;
import com.jalrolor.tjknwm.main.activity.LoginActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class LoginPasswordClearClickListener extends DebouncingOnClickListener {
    public final LoginActivity activity;

    public LoginPasswordClearClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class runs this only for taps that its debounce lets through, so quick
     * repeats are ignored.
     */
    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
