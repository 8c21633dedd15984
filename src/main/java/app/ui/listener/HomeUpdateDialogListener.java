/*
 * Handles the update dialog. Showing counts event 0. Confirming counts event 1, dismisses the
 * dialog, opens the stored link in a browser and finishes the home activity. Closing does nothing.
 */
package app.ui.listener;

import app.api.ApiClient;
import app.dialog.exit.UpdateDialog;
import app.view.dialog.DialogClickListener;

import com.jalrolor.tjknwm.main.activity.HomeActivity;

public class HomeUpdateDialogListener implements DialogClickListener {
    public final HomeActivity homeActivity;
    public final UpdateDialog callback;
    public final String link;

    public HomeUpdateDialogListener(HomeActivity homeActivity, UpdateDialog callback, String link) {
        this.homeActivity = homeActivity;
        this.callback = callback;
        this.link = link;
    }

    @Override
    public void onShow() {
        ApiClient.countEvent(homeActivity, 0);
    }

    @Override
    public void onConfirm() {
        ApiClient.countEvent(homeActivity, 1);
        // The dialog is dismissed before the browser opens and the activity finishes.
        callback.dismiss();
        HomeActivity.openBrowser(homeActivity, link);
        homeActivity.finish();
    }

    @Override
    public void onClose() {

    }
}
