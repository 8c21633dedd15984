/*
 * Shows a full-screen splash image and starts the home screen's data requests while it is visible.
 * initDimens hides the system bars, fires the category and banner requests with callbacks, and
 * records the first-launch time. initData loads the bundled splash image through Glide with a
 * SplashImageLoadListener. The callbacks reach the activity through the static accessors to store
 * assortData, start the three-step countdown or open HomeActivity, which receives assortData,
 * homeAskey and prevData as extras.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;
import app.ui.listener.SplashActionCallback;
import app.ui.listener.SplashBannerCallback;
import app.ui.listener.SplashCallback;
import app.ui.listener.SplashImageLoadListener;

import com.jalrolor.jpkwt.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SplashActivity extends BaseActivity {

    public ImageView img;

    /**
     * Passed on to Home as "prev_data"; empty unless set elsewhere.
     */
    public String prevData = "";
    /**
     * Filled by the category request's callback through setAssortData and passed to Home as
     * "assort_data".
     */
    public String assortData = "";
    /**
     * Comma-separated value passed to Home as "home_askey".
     */
    public String homeAskey = "1505,1506,1507";

    @Override
    public void initDimens() {
        try {
            hideSystemUi();
            ApiClient.fetchAssortList(new SplashCallback(this));
            ApiClient.requestBanners(new SplashBannerCallback(this));
            SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // The "firstapp" key is written only when absent, so it keeps the time of the first
            // launch; a missing preferences object is treated as a first launch.
            boolean check = preferences != null && preferences.contains("firstapp");
            if (!check) {
                ApiClient.putValue(this, "firstapp", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Accessors used by the splash callbacks
    public static String setAssortData(SplashActivity activity, String assortData) {
        activity.assortData = assortData;
        return assortData;
    }

    public static void openHome(SplashActivity activity) {
        activity.goToHome();
    }

    public static void runCountdown(SplashActivity activity) {
        activity.startCountdown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * The splash closes itself in seconds, so the clipboard is left for Home to read.
     */
    @Override
    public void checkClipboard() {}

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();

        // The splash image is read from the app's assets with the memory and disk caches off and
        // cropped to fill the view.
        Glide.with(getApplicationContext()).asBitmap().load("file:///android_asset/splash.png")
                .apply(requestOptions)
                .listener(new SplashImageLoadListener(this)).into(img);
    }

    @Override
    public void setStatusBarStyle() {
        ApiClient.transparentStatusBar(this);
    }

    public void hideSystemUi() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            // Immersive sticky mode lets the bars come back briefly on a swipe and hide again
            // without clearing these flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            // A missing action bar makes this throw, and the catch below ignores it.
            getSupportActionBar().hide();
        } catch (Exception ignored) {

        }
    }

    /**
     * The empty body disables the back key, so the splash can only end by moving on to Home.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void goToHome() {
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so Home becomes its root and back
        // from Home does not return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("assort_data", assortData);
        intent.putExtra("home_askey", homeAskey);
        intent.putExtra("prev_data", prevData);
        startActivity(intent);
        finish();
    }

    /**
     * 开启倒计时
     */
    public final void startCountdown() {
        // Counts down from 3 with a SplashActionCallback, and the subscription is disposed when
        // the activity is destroyed, so no callback arrives after that.
        AppUtils.countdown(3, new SplashActionCallback(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();

    }
}
