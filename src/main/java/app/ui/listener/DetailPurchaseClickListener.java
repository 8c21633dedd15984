/*
 * Sends a debounced tap to DetailActivity.onClicked along with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity_ViewBinding;

public class DetailPurchaseClickListener extends DebouncingOnClickListener {
    public final DetailActivity activity;
    public DetailPurchaseClickListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The ButterKnife base class calls this from onClick only after its debounce lets the tap
     * through.
     */
    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
