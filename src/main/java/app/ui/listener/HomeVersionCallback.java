/*
 * Decides from the version check reply whether to offer an update or go on to loading the
 * recommended ware.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.net.callback.JsonCallback;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.Version;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

public class HomeVersionCallback extends JsonCallback {

    public final HomeActivity homeActivity;

    public HomeVersionCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            Version version = JSON.parseObject(data, Version.class);
            // Only a Version with a non-empty src shows the update dialog and returns. Otherwise,
            // as with empty data, the recommended ware is loaded.
            if (version != null && !TextUtils.isEmpty(version.getSrc())) {
                HomeActivity.showUpdateDialog(homeActivity, version.getSrc());
                return;
            }
        }
        HomeActivity.loadRecommendWare(homeActivity);
    }

    /**
     * A failed check also falls through to loading the recommended ware, so the home flow
     * continues.
     */
    @Override
    public void onFailure(int code, String data) {
        HomeActivity.loadRecommendWare(homeActivity);
    }
}
