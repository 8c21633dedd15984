/*
 * Debounced click listener that passes each click to LoginActivity.onClicked, so clearing and
 * other login actions are decided in the activity; of the constructor arguments only the activity
 * is kept.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.LoginActivity;
import com.jalrolor.tjknwm.main.activity.LoginActivity_ViewBinding;

/**
 *
 * 登录界面的单击事件监听器
 */

public class LoginPhoneClearClickListener extends DebouncingOnClickListener {
    public final LoginActivity activity;
    public LoginPhoneClearClickListener(LoginActivity_ViewBinding viewBinding, LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void doClick(View v) {
        activity.onClicked(v);
    }
}
