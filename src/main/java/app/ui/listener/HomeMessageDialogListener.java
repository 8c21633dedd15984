/*
 * Drives a message dialog whose confirm and close both finish the home activity. Showing saves
 * message state 0 and reports code 0 with the message sid. Confirm reports 1, dismisses the
 * dialog, opens the best available link and finishes. Close saves message state 2 and general
 * state 1, reports 2 and finishes.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.api.ApiClient;
import app.dialog.exit.ExitDialog;
import app.util.AppUtils;
import app.view.dialog.DialogClickListener;

import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

public class HomeMessageDialogListener implements DialogClickListener {

    public final HomeActivity homeActivity;
    public final MessageBean message;
    public final ExitDialog closeAction;

    public HomeMessageDialogListener(HomeActivity homeActivity, MessageBean message, ExitDialog closeAction) {
        this.homeActivity = homeActivity;
        this.message = message;
        this.closeAction = closeAction;
    }

    @Override
    public void onShow() {
        ApiClient.saveMessageState(homeActivity.getApplicationContext(), 0, message.getSid());
        ApiClient.report(0, message.getSid());
    }

    @Override
    public void onConfirm() {
        ApiClient.report(1, message.getSid());
        // Links are tried in order: crslink, then crllink, then cllink. Example: with crslink
        // empty and crllink set, crllink is opened.
        String crslink = message.getCrslink();
        if (TextUtils.isEmpty(crslink)) {
            crslink = message.getCrllink();
            if (TextUtils.isEmpty(crslink)) {
                crslink = message.getCllink();
            }
        }
        // The dialog is dismissed before the link opens and before the activity finishes.
        closeAction.dismiss();
        // When all three links are empty, nothing is opened, but the activity still finishes
        // below.
        if (!TextUtils.isEmpty(crslink)) {
            String exitLog = "退出时:" + crslink;
            AppUtils.openTaobao(homeActivity.getApplicationContext(), crslink);
        }
        homeActivity.finish();
    }

    @Override
    public void onClose() {
        ApiClient.saveMessageState(homeActivity.getApplicationContext(), 2, message.getSid());
        ApiClient.saveState(homeActivity.getApplicationContext(), 1);
        ApiClient.report(2, message.getSid());
        homeActivity.finish();
    }
}
