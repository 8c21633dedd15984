package app.shop.core.dialog;

import android.content.Context;
import android.view.View;

import com.jalrolor.core.R;

import app.dialog.exit.UpdateDialog;

/**
 * 版本更新弹窗: tells of a new version above the update button (update_btn), whose click the
 * caller wires to the download.
 */
public class VersionDialog extends UpdateDialog {

    public VersionDialog(Context context) {
        super(context);
        // messageView and positiveButton must already exist when super() returns, as they are used
        // right after.
        messageView.setText("发现新版本,请更新后使用");
        positiveButton.setText(R.string.update_btn);
        positiveButton.setVisibility(View.VISIBLE);
    }
}
