/*
 * Answers a dialog for CenterFragment with no action. Confirm, cancel and close are all empty, and
 * the fragment passed in is not stored.
 */
package app.listeners.fragment;

import com.jalrolor.tjknwm.main.fragment.CenterFragment;

import app.view.dialog.DialogClickListener;

public class CenterEmptyListener implements DialogClickListener {
    public CenterEmptyListener(CenterFragment fragment) {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClose() {
    }
}
