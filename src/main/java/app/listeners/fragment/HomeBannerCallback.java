/*
 * Handles the home banner response. The JSON array becomes BannerBean objects stored on the
 * fragment, their icon values are copied into a parallel image list, and the banner pager is
 * rebuilt from them. Each outcome ends the fragment's refresh, whether it is an empty list, a
 * parse error or a request failure.
 */
package app.listeners.fragment;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.net.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerCallback extends JsonCallback {
    public final HomeFragment fragment;

    public HomeBannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            List<BannerBean> list = JSON.parseArray(result, BannerBean.class);
            // A null or empty array leaves the previous banners and images untouched.
            if (list == null || list.size() <= 0) {
                fragment.finishRefresh();
            } else {
                HomeFragment.setBanners(fragment, list);
                // The image list is reused when present, so it is cleared first; without clearing,
                // a second refresh of 3 banners would leave 6 images.
                if (HomeFragment.getBannerImages(fragment) == null) {
                    HomeFragment.setBannerImages(fragment, new ArrayList<>());
                } else {
                    HomeFragment.getBannerImages(fragment).clear();
                }
                for (BannerBean banner : (List<BannerBean>) HomeFragment.getBanners(fragment)) {
                    // Images are added in banner order, so image i has the same index as banner i.
                    HomeFragment.getBannerImages(fragment).add(banner.getBicon());
                }
                // The pager is set up only after the image list is complete.
                HomeFragment.setupBannerPager(fragment);
                fragment.finishRefresh();
            }
        } catch (Exception e) {
            // A parse error ends the refresh too.
            e.printStackTrace();
            fragment.finishRefresh();
        }
    }

    @Override
    public void handleException(Exception e) {
        fragment.finishRefresh();
    }
}
