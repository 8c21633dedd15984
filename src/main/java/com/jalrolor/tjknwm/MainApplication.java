package com.jalrolor.tjknwm;

import android.text.TextUtils;
import android.util.Log;

import com.jalrolor.core.CoreApplication;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiClient;
import io.realm.Realm;

/**
 * 描述: 应用入口
 *
 * The hooks CoreApplication.onCreate runs in order. The network hook reads the system property
 * "jpkwt.server" (e.g. "http://127.0.0.1:8080"): when it is set, every request goes to that
 * address instead of the host written in its URL.
 */
public class MainApplication extends CoreApplication {

    public static final String TAG = "jpkwt";

    @Override
    public void initLogger() {
        // The app logs through android.util.Log under one tag.
        Log.i(TAG, "start " + getPackageName());
    }

    @Override
    public void initImageLoader() {
        // Glide needs no set-up; the shared placeholder options are built once here.
        getDefaultOptions();
    }

    @Override
    public void initCrashReporter() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "crash in " + thread.getName(), e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    @Override
    public void initNetwork() {
        String server = System.getProperty("jpkwt.server");
        if (!TextUtils.isEmpty(server)) ApiClient.redirect(server);
    }

    @Override
    public void initDatabase() {
        Realm.init(this);
    }

    @Override
    public void initStetho() {
        // No network inspector is part of this build.
    }

    @Override
    public void initAnalytics() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
