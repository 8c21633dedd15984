/*
 * Hands a debounced tap to DetailActivity.onClicked along with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class DetailHeadBackClickListener extends DebouncingOnClickListener {
    public final DetailActivity activity;

    public DetailHeadBackClickListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap passes its debounce.
     */
    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
