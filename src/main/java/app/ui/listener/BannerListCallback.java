/*
 * Handles the JSON reply of the banner list request. A non-empty array of WareBean replaces the
 * activity's wares and the adapter data, and the footer view is shown only when more than four
 * wares are held. After that, or on an exception, an empty state of kind 0 appears if the held
 * list is null or empty, and refreshing is stopped. A timeout shows kind 1 instead and does not
 * call stopRefresh here.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.net.callback.JsonCallback;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.activity.BannerListActivity;

import java.util.List;

public class BannerListCallback extends JsonCallback {

    public final BannerListActivity bannerListActivity;

    public BannerListCallback(BannerListActivity bannerListActivity) {
        this.bannerListActivity = bannerListActivity;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            List<WareBean> list = JSON.parseArray(data, WareBean.class);
            if (list != null && list.size() > 0) {
                // The adapter is fed from getWares rather than the local list, so it shows what
                // the activity now holds.
                BannerListActivity.setWares(bannerListActivity, list);
                BannerListActivity.getAdapter(bannerListActivity).setNewData(BannerListActivity.getWares(bannerListActivity));
                // Example: 5 wares add the footer view, while 4 or fewer remove every footer view.
                if (BannerListActivity.getWares(bannerListActivity).size() > 4) {
                    BannerListActivity.getAdapter(bannerListActivity).setFooterView(BannerListActivity.getFooterView(bannerListActivity));
                } else {
                    BannerListActivity.getAdapter(bannerListActivity).removeAllFooterView();
                }
            }
        }
        // An empty reply or an empty array leaves the earlier list in place, so the empty state
        // appears only when no wares were held before either.
        if (null == BannerListActivity.getWares(bannerListActivity) || BannerListActivity.getWares(bannerListActivity).size() <= 0) {
            bannerListActivity.showEmptyState(0);
        }
        BannerListActivity.stopRefresh(bannerListActivity);
    }

    @Override
    public void handleException(Exception e) {
        bannerListActivity.showEmptyState(0);
        BannerListActivity.stopRefresh(bannerListActivity);
    }

    @Override
    public void onTimeout() {
        bannerListActivity.showEmptyState(1);
    }
}
