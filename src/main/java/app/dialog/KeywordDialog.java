package app.dialog;

import android.content.Context;

import app.dialog.exit.UpdateDialog;
import app.view.dialog.DialogClickListener;

/**
 * 关键词弹窗: offers to search the text found on the clipboard. The search button reports onOpen
 * and the cancel button onClose.
 */
public class KeywordDialog extends UpdateDialog {

    public final String keyword;

    public KeywordDialog(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
        // The keyword goes on its own line under the prompt.
        messageView.setText("是否搜索:\n" + keyword);
    }

    public void setDialogListener(DialogClickListener listener) {
        // Dismisses before onClose, so the listener always sees the dialog already closed.
        setLeftButton("取消", v -> {
            dismiss();
            listener.onClose();
        });
        // The listener closes the dialog itself before it opens the search page.
        setRightButton("搜索", v -> listener.onOpen());
    }
}
