package app.listeners.fragment;

import android.view.View;

import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.api.ApiClient;

/**
 * Opens the banner currently shown by the pager and reports it with category 5.
 */
public class HomeBannerClickListener implements View.OnClickListener{
    public final HomeFragment fragment;

    public HomeBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = fragment.getBannerPager().getCurrentItem();
        // The pager index is used directly, so it must stay within the banner list.
        if (fragment.getBanners() != null && fragment.getBanners().size() > 0) {
            BannerBean banner = (BannerBean) fragment.getBanners().get(index);
            if (banner != null) {
                fragment.handleBannerClick(banner);
                ApiClient.report(5, banner.getBname());
            }
        }
    }
}
