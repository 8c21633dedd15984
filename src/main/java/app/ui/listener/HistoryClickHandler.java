package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.HistoryActivity;
import com.jalrolor.tjknwm.main.activity.HistoryActivity_ViewBinding;

/**
 * Click handler for a bound view; the binding argument is not kept, and every click goes to the
 * activity's onClicked.
 */
public class HistoryClickHandler extends b_2 {

    public final HistoryActivity historyActivity;

    public HistoryClickHandler(HistoryActivity_ViewBinding viewBinding, HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void a(View view) {
        historyActivity.onClicked(view);
    }
}
