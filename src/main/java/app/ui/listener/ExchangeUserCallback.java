/*
 * Stores the user read from the store into the exchange activity. The raw result is cast to
 * UserBean, and a null result leaves the previous user in place.
 */
package app.ui.listener;

import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;

import app.db.store.ResultCallback;

public class ExchangeUserCallback extends ResultCallback {
    public final ExchangeActivity activity;
    public ExchangeUserCallback(ExchangeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItem(Object rs) {
        UserBean user = (UserBean) rs;
        if (user != null) {
            this.activity.user = user;
        }
    }
}
