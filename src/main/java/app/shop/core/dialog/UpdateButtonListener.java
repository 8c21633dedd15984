package app.shop.core.dialog;

import android.view.View;

import app.view.dialog.DialogClickListener;

/**
 * The update button of the version dialog: a click confirms the update.
 */
public class UpdateButtonListener implements View.OnClickListener {

    public final DialogClickListener listener;

    public UpdateButtonListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The view is ignored; each click calls onConfirm again, so repeat taps confirm
        // repeatedly.
        listener.onConfirm();
    }
}
