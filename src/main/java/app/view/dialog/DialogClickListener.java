package app.view.dialog;

/**
 * Callbacks of the app's dialogs. Every dialog reports closing; the others are reported only by
 * the dialogs that have that action, so a listener overrides the ones its dialog can send:
 * show / confirm / close for the home dialogs, confirm / cancel / close for the center dialog,
 * open / share / close for the clipboard search dialogs.
 */
public interface DialogClickListener {

    default void onShow() {
    }

    default void onConfirm() {
    }

    default void onCancel() {
    }

    /**
     * This is the only abstract method, so a lambda can serve as a listener, and it then handles
     * only closing.
     */
    void onClose();

    default void onOpen() {
    }

    default void onShare() {
    }
}
