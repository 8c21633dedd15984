/*
 * Handles the result of converting a collected item's link. On failure it dismisses the progress
 * and shows a toast. On success it builds a new bean from the item with WareBean.parse, sets the
 * short URL, click URL and token on it, saves the same three values for the item's sid through the
 * activity's repository, shows the share dialog with the new bean and then dismisses the progress.
 */
package app.ui.listener;

import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.bean.wxy.ConvertBean;
import com.jalrolor.tjknwm.main.activity.CollectActivity;

import app.net.callback.json.ConvertCallback;
import app.util.AppUtils;

/**
 * 描述: 获取收藏宝贝转链完成回调
 *
 */

public class CollectConvertCallback extends ConvertCallback {
    public final CollectActivity activity;
    public final WareBean bean;

    public CollectConvertCallback(CollectActivity collectActivity, WareBean wareBean) {
        activity = collectActivity;
        bean = wareBean;
    }

    @Override
    public void onFailure(int i, Exception e) {
        CollectActivity.dismissProgress(activity);
        AppUtils.showToast("获取图文信息失败");
    }

    @Override
    public void onConvert(ConvertBean convertBean) {

        new StringBuilder("[收藏分享]转链完成:")
                .append(convertBean.getCoupon_short_url()).toString();

        String shortUrl = convertBean.getCoupon_short_url();
        String clickUrl = convertBean.getCoupon_click_url();
        String token = convertBean.getTbk_pwd();

        // The repository update below is keyed by the original bean's sid, while the share dialog
        // gets the new bean with the updated links.
        WareBean newBean = WareBean.parse(bean);
        newBean.setCrslink(shortUrl);
        newBean.setCrllink(clickUrl);
        newBean.setCrtoken(token);

        // 更新收藏宝贝的链接
        CollectActivity.getCollectRepository(activity)
                .updateLinks(bean.getSid(), shortUrl, clickUrl, token);

        // 弹出分享
        CollectActivity.showShareDialog(activity, newBean);

        // 关闭进度
        CollectActivity.dismissProgress(activity);
    }
}
