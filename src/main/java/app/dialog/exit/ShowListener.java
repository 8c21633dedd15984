package app.dialog.exit;

import android.content.DialogInterface;

import app.view.dialog.DialogClickListener;

/**
 * Reports a dialog being shown to its DialogClickListener as onShow.
 */
public class ShowListener implements DialogInterface.OnShowListener {

    public final DialogClickListener listener;

    public ShowListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A null listener is allowed; showing is then not reported.
        if (listener != null) {
            listener.onShow();
        }
    }
}
