/*
 * Parses the splash banner JSON into BannerBean entries and asks Glide to preload each non-empty
 * bicon as a bitmap, so later loads of the same image can be served from Glide's cache. Empty
 * data, a null list or an empty list does nothing.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.tjknwm.main.activity.SplashActivity;

import com.bumptech.glide.Glide;
import app.net.callback.JsonCallback;

import java.util.List;

/**
 * 描述: 闪屏页banner请求回调
 *
 */

public class SplashBannerCallback extends JsonCallback {
    public final SplashActivity activity;

    public SplashBannerCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        List<BannerBean> list = JSON.parseArray(data, BannerBean.class);
        if (list != null && list.size() > 0) {
            for (BannerBean bannerBean : list) {
                if (!TextUtils.isEmpty(bannerBean.getBicon())) {
                    // 预加载banner图片
                    Glide.with(activity.getApplicationContext())
                            .asBitmap().load(bannerBean.getBicon()).preload();
                }
            }
        }
    }
}
