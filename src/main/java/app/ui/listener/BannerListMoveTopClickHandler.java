/*
 * Sends a click from the banner list screen into the same BannerListActivity.onClick that
 * BannerListBackClickHandler uses, so all branching on the view happens in the activity. Repeat
 * clicks are debounced by the base class.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.BannerListActivity;
import com.jalrolor.tjknwm.main.activity.BannerListActivity_ViewBinding;

public class BannerListMoveTopClickHandler extends DebouncingOnClickListener {

    public final BannerListActivity bannerListActivity;

    public BannerListMoveTopClickHandler(BannerListActivity_ViewBinding bannerListActivity_viewBinding, BannerListActivity bannerListActivity) {
        this.bannerListActivity = bannerListActivity;
    }

    @Override
    public void doClick(View view) {
        bannerListActivity.onClick(view);
    }
}
