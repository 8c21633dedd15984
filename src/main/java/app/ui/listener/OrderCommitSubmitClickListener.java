/*
 * Hands a debounced tap to OrderCommitActivity.onClick along with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.OrderCommitActivity;
import com.jalrolor.tjknwm.main.activity.OrderCommitActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class OrderCommitSubmitClickListener extends DebouncingOnClickListener {
    public final OrderCommitActivity activity;

    public OrderCommitSubmitClickListener(OrderCommitActivity_ViewBinding binding, OrderCommitActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class runs this only for taps its debounce lets through, so a quick
     * double tap submits once.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
