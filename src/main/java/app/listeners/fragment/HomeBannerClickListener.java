package app.listeners.fragment;

import android.view.View;

import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.api.ApiClient;

/**
 * Handles a tap on the banner pager by looking up the banner on the current page, opening it and
 * reporting it with code 5.
 */
public class HomeBannerClickListener implements View.OnClickListener{
    public final HomeFragment fragment;

    public HomeBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The pager's current page is used as an index into the banner list, matching the order in
        // which the banner callback filled the image list.
        int index = HomeFragment.getBannerPager(fragment).getCurrentItem();
        if (HomeFragment.getBanners(fragment) != null && HomeFragment.getBanners(fragment).size() > 0) {
            BannerBean banner = (BannerBean) HomeFragment.getBanners(fragment).get(index);
            if (banner != null) {
                HomeFragment.handleBannerClick(fragment, banner);
                ApiClient.report(5, banner.getBname());
            }
        }
    }
}
