/*
 * Forwards a debounced click on the detail screen to the activity's onClicked method. The clicked
 * view is passed through, so the activity can tell which control was tapped.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class DetailMoveTopClickListener extends DebouncingOnClickListener {
    public final DetailActivity activity;

    public DetailMoveTopClickListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
