/*
 * Passes a debounced tap to DetailActivity.onClicked, handing over the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class DetailCollectClickListener extends DebouncingOnClickListener {
    public final DetailActivity activity;

    public DetailCollectClickListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class runs this only for taps its debounce lets through, so quick
     * repeats are dropped.
     */
    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
