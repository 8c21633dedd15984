/*
 * Converts a coupon link before opening it. On success the token, short link and click link go
 * onto the ware, the short link is opened, and the links are saved under the stored sid when a
 * collectPresenter exists. On failure the ware's own link is opened instead.
 */
package app.ui.listener;

import app.net.callback.json.ConvertCallback;

import com.jalrolor.core.bean.wxy.ConvertBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

/**
 * @package app.ui.listener
 */
public class DetailCouponCallback extends ConvertCallback {
    public final DetailActivity activity;
    /**
     * This is the sid given at construction, and it is used for the save in place of the ware's
     * current sid.
     */
    public final String sid;

    public DetailCouponCallback(DetailActivity activity, String sid) {
        this.activity = activity;
        this.sid = sid;
    }

    @Override
    public void onFailure(int code, Exception error) {
        DetailActivity.openWareLink(activity);
    }

    @Override
    public void onConvert(ConvertBean item) {
        String token = item.getTbk_pwd();
        String shortUrl = item.getCoupon_short_url();
        String longUrl = item.getCoupon_click_url();
        activity.ware.setCrtoken(token);
        activity.ware.setCrslink(shortUrl);
        activity.ware.setCrllink(longUrl);
        activity.openLink(shortUrl);
        // When collectPresenter is null the save is skipped, but the link has already been opened.
        if (activity.collectPresenter != null) {
            activity.collectPresenter.updateLinks(sid, shortUrl, longUrl, token);
        }
    }
}
