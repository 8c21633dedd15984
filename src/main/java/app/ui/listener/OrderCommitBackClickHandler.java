/*
 * Forwards a debounced tap to OrderCommitActivity.onClick together with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.OrderCommitActivity;
import com.jalrolor.tjknwm.main.activity.OrderCommitActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class OrderCommitBackClickHandler extends DebouncingOnClickListener {
    public final OrderCommitActivity activity;

    public OrderCommitBackClickHandler(OrderCommitActivity_ViewBinding binding, OrderCommitActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap passes its debounce, so
     * rapid repeats are dropped.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
