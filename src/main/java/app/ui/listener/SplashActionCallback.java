/*
 * Countdown callback for the splash screen that ignores every tick and calls
 * SplashActivity.openHome for the activity when the countdown ends.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.SplashActivity;

import app.util.CountdownCallback;

/**
 * 描述: 闪屏倒计时结束逻辑
 *
 */

public class SplashActionCallback extends CountdownCallback {
    public final SplashActivity activity;

    public SplashActionCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onTick(Object o) {
    }

    @Override
    public void onFinish() {
        SplashActivity.openHome(activity);
    }
}
