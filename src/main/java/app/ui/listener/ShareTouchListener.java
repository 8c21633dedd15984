/*
 * Touch listener that passes every touch event to the share activity's onTouch and returns its
 * result, so the activity decides whether the event is consumed; only the activity is kept from
 * the constructor.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolor.tjknwm.main.activity.ShareBaobeiActivity;
import com.jalrolor.tjknwm.main.activity.ShareBaobeiActivity_ViewBinding;

/**
 * 描述: 宝贝分享页触摸监听器
 *
 */

public class ShareTouchListener implements View.OnTouchListener {
    public final ShareBaobeiActivity activity;

    public ShareTouchListener(ShareBaobeiActivity_ViewBinding viewBinding, ShareBaobeiActivity baobeiActivity) {
        activity = baobeiActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return activity.onTouch(v, ev);
    }
}
