/*
 * Fills the home page ware list from a JSON response, or shows an empty state: state 1 on timeout
 * and state 0 on any other failure. Each path ends by calling the fragment's refreshParent.
 */
package app.listeners.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.fragment.HomePageFragment;

import app.net.callback.JsonCallback;

import java.util.List;

public class HomePageCallback extends JsonCallback {
    public final HomePageFragment fragment;

    public HomePageCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        // Passing null to the adapter removes the old rows before the empty state is shown.
        HomePageFragment.getAdapter(fragment).setNewData(null);
        fragment.showEmptyState(1);
        HomePageFragment.refreshParent(fragment);
    }

    @Override
    public void handleException(Exception e) {
        HomePageFragment.getAdapter(fragment).setNewData(null);
        fragment.showEmptyState(0);
        HomePageFragment.refreshParent(fragment);
    }

    @Override
    public void onSuccess(String result) {
        // An empty body leaves the stored ware list as it was. A previous list of, say, 3 items is
        // then handed to the adapter again instead of the empty state being shown.
        if (!TextUtils.isEmpty(result)) {
            List<WareBean> list = JSON.parseArray(result, WareBean.class);
            HomePageFragment.setWareList(fragment, list);
        }
        // The stored list is checked rather than the local one. After a non-empty body it reflects
        // this response; after an empty body it reflects the previous one.
        if (HomePageFragment.getWareList(fragment) != null && HomePageFragment.getWareList(fragment).size() > 0) {
            HomePageFragment.getAdapter(fragment).setNewData(HomePageFragment.getWareList(fragment));
        } else {
            fragment.showEmptyState(0);
        }
        HomePageFragment.refreshParent(fragment);
    }
}
