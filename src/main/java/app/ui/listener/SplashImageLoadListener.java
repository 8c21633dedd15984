package app.ui.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalrolor.tjknwm.main.activity.SplashActivity;

import d.b.a.c.a_2;
import d.b.a.g.a.h;
import d.b.a.g.e_2;

/**
 * 描述: 闪屏页-广告加载监听
 *
 */

public class SplashImageLoadListener implements e_2<Bitmap> {
    public final SplashActivity activity;

    public SplashImageLoadListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public boolean a(Bitmap resource,
                     Object model,
                     h target,
                     a_2 dataSource,
                     boolean isFirstResource) {
        // The view may already be gone, so the bitmap is set only if it exists.
        ImageView img = activity.img;
        if (null != img) {
            img.setImageBitmap(resource);
        }
        // The countdown starts only after the ad image has loaded.
        SplashActivity.runCountdown(activity);
        // Returning true marks the load as handled by this listener.
        return true;
    }
}
