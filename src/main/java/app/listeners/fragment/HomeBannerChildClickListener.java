package app.listeners.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.api.ApiClient;

/**
 * Opens the section item tapped in the home section list and reports the tap with code 7 and the
 * item's name.
 */
public class HomeBannerChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final HomeFragment fragment;

    public HomeBannerChildClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into the fragment's section list, so the adapter
        // rows are expected to match that list. A null or empty list ignores the tap.
        if (HomeFragment.getSections(fragment) != null && HomeFragment.getSections(fragment).size() > 0) {
            BannerBean banner = (BannerBean) HomeFragment.getSections(fragment).get(position);
            // Null entries are skipped without a report.
            if (banner != null) {
                HomeFragment.handleBannerClick(fragment, banner);
                ApiClient.report(7, banner.getBname());
            }
        }
    }
}
