/*
 * Hands debounced clicks from views bound on the exchange screen to the activity's onClicked
 * method. That method chooses the action from the view it receives.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.ExchangeActivity;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity_ViewBinding;

public class ExchangeClickListener extends DebouncingOnClickListener {
    public final ExchangeActivity activity;
    public ExchangeClickListener(ExchangeActivity_ViewBinding binding, ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
