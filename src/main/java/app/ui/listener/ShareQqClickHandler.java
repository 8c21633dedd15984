/*
 * Sends a share-screen click into ShareActivity.onClick, where the view chooses the action.
 * ButterKnife drops taps that follow too closely.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.ShareActivity;
import com.jalrolor.tjknwm.main.activity.ShareActivity_ViewBinding;

public class ShareQqClickHandler extends DebouncingOnClickListener {

    public final ShareActivity shareActivity;

    public ShareQqClickHandler(ShareActivity_ViewBinding viewBinding, ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void doClick(View view) {
        shareActivity.onClick(view);
    }
}
