/*
 * Forwards a debounced tap to OrderCommitActivity.onClick, passing the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.OrderCommitActivity;
import com.jalrolor.tjknwm.main.activity.OrderCommitActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class OrderCommitExplainClickHandler extends DebouncingOnClickListener {
    public final OrderCommitActivity activity;

    public OrderCommitExplainClickHandler(OrderCommitActivity_ViewBinding binding, OrderCommitActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap passes its debounce, so
     * a quick second tap does nothing.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
