/*
 * Closes the registration screen when a user-store operation ends. A failure and a completion both
 * lead to the same back press on the activity, so the outcome does not change the exit.
 */
package app.ui.listener;

import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.tjknwm.main.activity.RegisterActivity;

import app.db.store.ResultCallback;

public class BackPressedCallback extends ResultCallback<UserBean> {
    public final RegisterActivity activity;
    public BackPressedCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        this.activity.onBackPressed();
    }

    @Override
    public void onDone() {
        this.activity.onBackPressed();
    }
}
