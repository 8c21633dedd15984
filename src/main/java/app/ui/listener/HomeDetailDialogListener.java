/*
 * Reacts to the buttons of a dialog that shows one MessageBean. Confirm opens DetailActivity with
 * the given data string under the extra key "data" and sets the message state to 1. Close saves
 * the same bean through the MessageRepo returned by HomeActivity.getPresenter.
 */
package app.ui.listener;

import android.content.Intent;

import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

import app.db.store.MessageRepo;
import app.view.dialog.DialogClickListener;

public class HomeDetailDialogListener implements DialogClickListener {

    public final HomeActivity homeActivity;
    public final String data;
    public final MessageBean message;

    public HomeDetailDialogListener(HomeActivity activity, String data, MessageBean message) {
        this.homeActivity = activity;
        this.data = data;
        this.message = message;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(homeActivity.getApplicationContext(), DetailActivity.class);
        intent.putExtra("data", data);
        homeActivity.startActivity(intent);
        // This changes only the in-memory bean. Only onClose writes the bean, so state 1 is stored
        // only if onClose runs afterwards.
        message.setState(1);
    }

    @Override
    public void onClose() {
        MessageRepo messageRepo = HomeActivity.getPresenter(homeActivity);
        // Copied to a local so that the lambda captures the bean rather than this listener.
        MessageBean message = this.message;
        // The save is asynchronous, and its task is kept in messageRepo.firstSubscription.
        messageRepo.firstSubscription = messageRepo.realm.executeTransactionAsync(realm -> MessageRepo.saveMessage(message, realm));
    }
}
