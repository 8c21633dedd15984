/*
 * Forwards a debounced click on the H5 page screen to the activity's onClick method. The clicked
 * view is passed along so the activity can choose its response.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.H5PageActivity;
import com.jalrolor.tjknwm.main.activity.H5PageActivity_ViewBinding;

public class H5BackClickListener extends DebouncingOnClickListener {
    public final H5PageActivity activity;
    public H5BackClickListener(H5PageActivity_ViewBinding binding, H5PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
