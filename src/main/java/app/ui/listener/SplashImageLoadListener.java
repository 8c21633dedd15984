package app.ui.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalrolor.tjknwm.main.activity.SplashActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 描述: 闪屏页-广告加载监听
 *
 */

public class SplashImageLoadListener implements RequestListener<Bitmap> {
    public final SplashActivity activity;

    public SplashImageLoadListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource,
                     Object model,
                     Target<Bitmap> target,
                     DataSource dataSource,
                     boolean isFirstResource) {
        // The view may already be gone, so the bitmap is set only if it exists.
        ImageView img = activity.img;
        if (null != img) {
            img.setImageBitmap(resource);
        }
        // The countdown starts once the ad image has loaded (or failed, see onLoadFailed).
        SplashActivity.runCountdown(activity);
        // Returning true marks the load as handled by this listener.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                boolean isFirstResource) {
        // Without the image the countdown still starts, so the splash moves on to home.
        SplashActivity.runCountdown(activity);
        return false;
    }
}
