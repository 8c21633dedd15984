/*
 * Hands a debounced tap to LoginActivity.onClicked along with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.LoginActivity;
import com.jalrolor.tjknwm.main.activity.LoginActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class LoginRegisterClickListener extends DebouncingOnClickListener {
    public final LoginActivity activity;

    public LoginRegisterClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap gets past its debounce.
     */
    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
