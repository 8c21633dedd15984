/*
 * On confirming the new-user guide, stores new_user_guide as true and checks the message button in
 * the home radio group. Show and close do nothing.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.HomeActivity;

import app.api.ApiClient;
import app.view.dialog.DialogClickListener;

public class HomeNewUserGuideListener implements DialogClickListener {

    public final HomeActivity homeActivity;

    public HomeNewUserGuideListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onConfirm() {
        // An exception in either step is printed and swallowed. If the flag write throws, the tab
        // is not switched.
        try {
            ApiClient.putValue(homeActivity.getApplicationContext(), "new_user_guide", true);
            homeActivity.mGroup.check(homeActivity.msgBtn.getId());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onClose() {

    }
}
