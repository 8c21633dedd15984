/*
 * Passes a debounced click on the info screen to InfoActivity.onClick, which branches on the view.
 * The binding passed to the constructor is not stored.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.InfoActivity;
import com.jalrolor.tjknwm.main.activity.InfoActivity_ViewBinding;

public class InfoClickHandler extends DebouncingOnClickListener {

    public final InfoActivity infoActivity;

    public InfoClickHandler(InfoActivity_ViewBinding infoActivity_viewBinding, InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void doClick(View view) {
        infoActivity.onClick(view);
    }
}
