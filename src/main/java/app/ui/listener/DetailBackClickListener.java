/*
 * Sends a debounced tap to DetailActivity.onClicked, passing the tapped view along.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class DetailBackClickListener extends DebouncingOnClickListener {
    public final DetailActivity activity;

    public DetailBackClickListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when its debounce lets the tap
     * through.
     */
    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
