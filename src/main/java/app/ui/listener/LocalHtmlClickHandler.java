/*
 * Forwards a click on the local page screen to LocalHtmlActivity.onClick, where the view decides
 * the action. ButterKnife's debouncing base lets only one click through until the first has been
 * handled.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.LocalHtmlActivity;
import com.jalrolor.tjknwm.main.activity.LocalHtmlActivity_ViewBinding;

public class LocalHtmlClickHandler extends DebouncingOnClickListener {

    public final LocalHtmlActivity localHtmlActivity;

    public LocalHtmlClickHandler(LocalHtmlActivity_ViewBinding localHtmlActivity_viewBinding, LocalHtmlActivity localHtmlActivity) {
        this.localHtmlActivity = localHtmlActivity;
    }

    @Override
    public void doClick(View view) {
        localHtmlActivity.onClick(view);
    }
}
