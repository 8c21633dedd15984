/*
 * Debounced click listener that forwards each click to the collect activity's onClick, so the
 * click handling for this view lives in the activity; of the constructor arguments only the
 * activity is kept.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.CollectActivity;
import com.jalrolor.tjknwm.main.activity.CollectActivity_ViewBinding;

/**
 * 描述: 已收藏宝贝的单击事件
 *
 */

public class CollectBackClickListener extends DebouncingOnClickListener {
    public final CollectActivity activity;

    public CollectBackClickListener(CollectActivity_ViewBinding viewBinding, CollectActivity collectActivity) {
        activity = collectActivity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
