package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.InfoActivity;
import com.jalrolor.tjknwm.main.activity.InfoActivity_ViewBinding;

/**
 * Click handler for a bound view; the binding argument is not kept, and every click goes to the
 * activity's onClick.
 */
public class InfoClickHandler extends b_2 {

    public final InfoActivity infoActivity;

    public InfoClickHandler(InfoActivity_ViewBinding infoActivity_viewBinding, InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void a(View view) {
        infoActivity.onClick(view);
    }
}
