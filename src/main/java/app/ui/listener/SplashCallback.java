/*
 * Stores non-empty splash response data on the activity through setAssortData; a null or empty
 * response leaves the activity's data unchanged.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.jalrolor.tjknwm.main.activity.SplashActivity;

import app.net.callback.JsonCallback;

/**
 * 描述: 闪屏页数据回调
 *
 */

public class SplashCallback extends JsonCallback {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            SplashActivity.setAssortData(activity, data);
        }
    }
}
