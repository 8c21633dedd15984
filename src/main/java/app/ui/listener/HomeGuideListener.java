/*
 * Handles the first-entry guide dialog, reporting event codes 1, 2 and 3 on show, confirm and
 * close. Confirm also opens RegisterActivity for a result and saves guide state 4.
 */
package app.ui.listener;

import android.content.Intent;

import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.RegisterActivity;

import app.api.ApiClient;
import app.view.dialog.DialogClickListener;

public class HomeGuideListener implements DialogClickListener {

    public final HomeActivity homeActivity;

    public HomeGuideListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onShow() {
        ApiClient.report(1, "new function show for first enter.");
    }

    @Override
    public void onConfirm() {
        // If starting the activity throws, the guide state is not saved and no confirm report is
        // sent. The exception is printed and swallowed.
        try {
            // The result from RegisterActivity comes back to the home activity's onActivityResult
            // under request code 3002.
            homeActivity.startActivityForResult(new Intent(homeActivity.getApplicationContext(), RegisterActivity.class), 3002);
            ApiClient.saveGuideState(homeActivity.getApplicationContext(), 4);
            ApiClient.report(2, "new function click for first enter.");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        ApiClient.report(3, "new function close for first enter.");
    }

}
