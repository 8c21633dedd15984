/*
 * Countdown callback for the collect screen that ignores every tick and, when the countdown
 * finishes, dismisses that activity's progress indicator.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.CollectActivity;

import app.util.CountdownCallback;

/**
 * 描述: 收藏页倒计时结束后关闭进度
 */

public class CollectActionCallback extends CountdownCallback {
    public final CollectActivity activity;

    public CollectActionCallback(CollectActivity collectActivity) {
        activity = collectActivity;
    }

    @Override
    public void onTick(Object o) {
    }

    @Override
    public void onFinish() {
        CollectActivity.dismissProgress(activity);
    }
}
