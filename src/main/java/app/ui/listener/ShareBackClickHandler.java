/*
 * Passes a debounced click on the share screen to ShareActivity.onClick, which branches on the
 * view. Only the activity reference is kept.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.ShareActivity;
import com.jalrolor.tjknwm.main.activity.ShareActivity_ViewBinding;

public class ShareBackClickHandler extends DebouncingOnClickListener {

    public final ShareActivity shareActivity;

    public ShareBackClickHandler(ShareActivity_ViewBinding viewBinding, ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void doClick(View view) {
        shareActivity.onClick(view);
    }
}
