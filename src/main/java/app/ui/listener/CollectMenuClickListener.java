/*
 * Debounced click listener that passes each click on to CollectActivity.onClick; of the two
 * constructor arguments only the activity is kept, and the view binding is ignored.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.CollectActivity;
import com.jalrolor.tjknwm.main.activity.CollectActivity_ViewBinding;

/**
 * 描述: 收藏页单击事件监听器
 *
 */

public class CollectMenuClickListener extends DebouncingOnClickListener {
    public final CollectActivity activity;

    public CollectMenuClickListener(CollectActivity_ViewBinding viewBinding, CollectActivity collectActivity) {
        activity = collectActivity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
