/*
 * Handles a link conversion for the detail screen's share flow. A failure closes the share dialog
 * and shows a toast. A success writes the short link, click link and token onto the ware, saves
 * them under the ware's sid through collectPresenter, and then rebuilds the share dialog.
 */
package app.ui.listener;

import app.net.callback.json.ConvertCallback;
import app.util.AppUtils;

import com.jalrolor.core.bean.wxy.ConvertBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

/**
 * @package app.ui.listener
 */
public class DetailConvertCallback extends ConvertCallback {
    public final DetailActivity activity;

    public DetailConvertCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception error) {
        activity.dismissShareDialog();
        AppUtils.showToast("获取图文信息失败");
    }

    @Override
    public void onConvert(ConvertBean convert) {
        String shortUrl = convert.getCoupon_short_url();
        String url = convert.getCoupon_click_url();
        String token = convert.getTbk_pwd();
        activity.ware.setCrslink(shortUrl);
        activity.ware.setCrllink(url);
        activity.ware.setCrtoken(token);
        activity.collectPresenter.updateLinks(activity.ware.getSid(), shortUrl, url, token);
        // The dialog is dismissed and shown again so the new dialog is built from the ware that
        // now holds the links.
        activity.dismissShareDialog();
        activity.showShareDialog(activity.ware);
    }
}
