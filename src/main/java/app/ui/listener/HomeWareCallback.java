/*
 * Parses the recommended wares reply and starts opening the first ware on the home screen.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.net.callback.JsonCallback;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

import java.util.List;

public class HomeWareCallback extends JsonCallback {

    public final HomeActivity homeActivity;

    public HomeWareCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSuccess(String data) {
        // Empty data, an empty array or a null first entry leave the screen unchanged, and
        // failures are ignored too.
        if (!TextUtils.isEmpty(data)) {
            List<WareBean> list = JSON.parseArray(data, WareBean.class);
            if (list != null && list.size() > 0) {
                // Only index 0 is used. For example, a three-item array opens the first ware and
                // drops the other two.
                WareBean bean = list.get(0);
                if (bean != null) {
                    HomeActivity.startOpenWare(homeActivity, bean);
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String data) {
    }
}
