/*
 * Loads the home section list. A non-empty JSON array of BannerBean replaces the fragment's
 * sections and is pushed to the section adapter; the section child-click listener then indexes
 * that list by position. Each outcome ends the refresh.
 */
package app.listeners.fragment;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.net.callback.JsonCallback;

import java.util.List;

public class HomeBannerListCallback extends JsonCallback {
    public final HomeFragment fragment;

    public HomeBannerListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            List<BannerBean> list = JSON.parseArray(result, BannerBean.class);
            // A null or empty array keeps the sections already shown.
            if (list == null || list.size() <= 0) {
                fragment.finishRefresh();
            } else {
                HomeFragment.setSections(fragment, list);
                HomeFragment.getSectionAdapter(fragment).setNewData(HomeFragment.getSections(fragment));
                fragment.finishRefresh();
            }
        } catch (Exception e) {
            // A parse failure ends the refresh too.
            e.printStackTrace();
            fragment.finishRefresh();
        }
    }

    @Override
    public void handleException(Exception e) {
        fragment.finishRefresh();
    }
}
