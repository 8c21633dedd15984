package com.jalrolor.core;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.bumptech.glide.request.RequestOptions;

import io.realm.Realm;

/**
 * Base application that records the app context and screen size, then runs the subclass init hooks
 * in a fixed order.
 */
public abstract class CoreApplication extends Application {

    public static Context appContext;
    public static int screenWidth;//屏幕宽度
    public static int screenHeight;//屏幕高度

    public abstract void initAnalytics();//统计分析

    public abstract void initDatabase();//数据库 (如 realm,greendao 等)

    public abstract void initImageLoader();//图片加载器 (如 fresco,glide 等)

    public abstract void initLogger();//程序日志打印类

    public abstract void initCrashReporter();//程序异常捕获类

    public abstract void initStetho();//程序内网络监控类

    public abstract void initNetwork();//程序网络请求类

    public static RequestOptions defaultOptions;

    /**
     * Built on the first call and shared afterwards. Both setters use the same loading image.
     */
    public static RequestOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions()
                    .placeholder(R.mipmap.taobao_loading)
                    .error(R.mipmap.taobao_loading);
        }
        return defaultOptions;
    }

    /**
     * The default options with a size: resize(width, height) asks the loader for that size, and a
     * size that is not positive (e.g. -2, wrap content) leaves it to the target view.
     */
    public static ImageOptions getImageOptions() {
        return new ImageOptions();
    }

    public static class ImageOptions {
        private int width, height;

        public ImageOptions resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RequestOptions build() {
            RequestOptions options = getDefaultOptions().clone();
            return width > 0 && height > 0 ? options.override(width, height) : options;
        }
    }

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any hook runs, so hooks can read appContext.
        appContext = this.getApplicationContext();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Hooks run in exactly this order, so a hook that depends on another must stay after it.
        initLogger();
        initImageLoader();
        initCrashReporter();
        initNetwork();
        initDatabase();
        initStetho();
        initAnalytics();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, once the base context is attached, and before onCreate.
        MultiDex.install(this);
    }
}
