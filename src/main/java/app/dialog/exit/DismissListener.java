package app.dialog.exit;

import android.content.DialogInterface;

import app.view.dialog.DialogClickListener;

/**
 * Reports a dialog going away, by any button, close view or the back key, to its
 * DialogClickListener as onClose.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final DialogClickListener listener;

    public DismissListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null listener is allowed; the dismissal is then not reported.
        if (listener != null) {
            listener.onClose();
        }
    }
}
