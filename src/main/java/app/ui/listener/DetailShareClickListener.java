/*
 * Routes a click on the detail screen through ButterKnife's debouncing listener to the activity's
 * onClicked method. The activity picks the action from the view it receives.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity_ViewBinding;

public class DetailShareClickListener extends DebouncingOnClickListener {
    public final DetailActivity activity;
    public DetailShareClickListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
