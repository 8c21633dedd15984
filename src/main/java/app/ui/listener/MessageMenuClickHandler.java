/*
 * Passes a debounced tap to MessageActivity.onClick along with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.MessageActivity;
import com.jalrolor.tjknwm.main.activity.MessageActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class MessageMenuClickHandler extends DebouncingOnClickListener {
    public final MessageActivity activity;

    public MessageMenuClickHandler(MessageActivity_ViewBinding binding, MessageActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap gets through its
     * debounce, so double taps are dropped.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
