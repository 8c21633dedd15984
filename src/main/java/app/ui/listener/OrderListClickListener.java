/*
 * Sends a debounced tap to OrderListActivity.onClick together with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.OrderListActivity;
import com.jalrolor.tjknwm.main.activity.OrderListActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class OrderListClickListener extends DebouncingOnClickListener {
    public final OrderListActivity activity;

    public OrderListClickListener(OrderListActivity_ViewBinding binding, OrderListActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap passes its debounce.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
