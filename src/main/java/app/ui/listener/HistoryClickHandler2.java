package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.HistoryActivity;
import com.jalrolor.tjknwm.main.activity.HistoryActivity_ViewBinding;

/**
 * Click handler for a second bound view; the binding is not kept, and clicks go to the same
 * onClicked.
 */
public class HistoryClickHandler2 extends b_2 {

    public final HistoryActivity historyActivity;

    public HistoryClickHandler2(HistoryActivity_ViewBinding viewBinding, HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void a(View view) {
        historyActivity.onClicked(view);
    }
}
