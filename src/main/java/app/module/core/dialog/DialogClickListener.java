package app.module.core.dialog;

import android.view.View;

/**
 * A click on a button of a dialog, handed on to the given listener.
 */
public class DialogClickListener implements View.OnClickListener {

    public final View.OnClickListener listener;

    /**
     * listener must not be null; each click is handed to it with the clicked view.
     */
    public DialogClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
