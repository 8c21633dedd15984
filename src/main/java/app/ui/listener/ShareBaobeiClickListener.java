/*
 * Routes each click that gets past ButterKnife's debouncing base to the share activity's onClick,
 * which branches on the view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.ShareBaobeiActivity;
import com.jalrolor.tjknwm.main.activity.ShareBaobeiActivity_ViewBinding;

public class ShareBaobeiClickListener extends DebouncingOnClickListener {
    public final ShareBaobeiActivity activity;

    public ShareBaobeiClickListener(ShareBaobeiActivity_ViewBinding holder, ShareBaobeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
