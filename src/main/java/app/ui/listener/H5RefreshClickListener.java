/*
 * Passes a debounced click from the H5 page screen to the activity's onClick method. The activity
 * tells this control from others by the view argument.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.H5PageActivity;
import com.jalrolor.tjknwm.main.activity.H5PageActivity_ViewBinding;

public class H5RefreshClickListener  extends DebouncingOnClickListener{
    public final H5PageActivity activity;
    public H5RefreshClickListener(H5PageActivity_ViewBinding binding, H5PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
