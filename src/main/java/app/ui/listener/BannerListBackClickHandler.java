/*
 * Relays a click on a bound view of the banner list screen to BannerListActivity.onClick, which
 * tells views apart by itself. The ButterKnife debouncing base drops further clicks until the
 * first one has been handled.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.BannerListActivity;
import com.jalrolor.tjknwm.main.activity.BannerListActivity_ViewBinding;

public class BannerListBackClickHandler extends DebouncingOnClickListener {

    public final BannerListActivity bannerListActivity;

    public BannerListBackClickHandler(BannerListActivity_ViewBinding bannerListActivity_viewBinding, BannerListActivity bannerListActivity) {
        this.bannerListActivity = bannerListActivity;
    }

    @Override
    public void doClick(View view) {
        bannerListActivity.onClick(view);
    }
}
