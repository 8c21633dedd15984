/*
 * Loads the home hot-ware list from a JSON array into the fragment and its hot adapter, and ends
 * the refresh on success or on failure.
 */
package app.listeners.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.net.callback.JsonCallback;

import java.util.List;

public class HomeWareCallback extends JsonCallback {
    public final HomeFragment fragment;

    public HomeWareCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleException(Exception e) {
        fragment.finishRefresh();
    }

    @Override
    public void onSuccess(String result) {
        // An empty body or an empty array keeps the hot wares already shown; only a non-empty list
        // replaces them.
        if (!TextUtils.isEmpty(result)) {
            List<WareBean> list = JSON.parseArray(result, WareBean.class);
            if (list != null && list.size() > 0) {
                HomeFragment.setHotWares(fragment, list);
                // The adapter gets the stored list, the same one the ware child-click listener
                // indexes.
                HomeFragment.getHotAdapter(fragment).setNewData(HomeFragment.getHotWares(fragment));
            }
        }
        fragment.finishRefresh();
    }
}
