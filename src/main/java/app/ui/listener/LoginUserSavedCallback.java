/*
 * After the logged-in user is saved, both the failure and the completion callbacks call
 * onBackPressed on the login activity, so both outcomes take the same back action.
 */
package app.ui.listener;

import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.tjknwm.main.activity.LoginActivity;

import app.db.store.ResultCallback;

/**
 * 描述: 登录用户结果回调
 *
 */

public class LoginUserSavedCallback extends ResultCallback<UserBean> {
    public final LoginActivity activity;

    public LoginUserSavedCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onFailure() {
        activity.onBackPressed();
    }

    @Override
    public void onDone() {
        activity.onBackPressed();
    }
}
