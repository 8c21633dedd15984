package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.LocalHtmlActivity;
import com.jalrolor.tjknwm.main.activity.LocalHtmlActivity_ViewBinding;

/**
 * Click handler for a bound view; the binding argument is not kept, and every click goes to the
 * activity's onClick.
 */
public class LocalHtmlClickHandler extends b_2 {

    public final LocalHtmlActivity localHtmlActivity;

    public LocalHtmlClickHandler(LocalHtmlActivity_ViewBinding localHtmlActivity_viewBinding, LocalHtmlActivity localHtmlActivity) {
        this.localHtmlActivity = localHtmlActivity;
    }

    @Override
    public void a(View view) {
        localHtmlActivity.onClick(view);
    }
}
