/*
 * Passes a debounced click from the history screen to HistoryActivity.onClicked. The activity
 * decides what to do from the view it receives, and only the activity reference is kept.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.HistoryActivity;
import com.jalrolor.tjknwm.main.activity.HistoryActivity_ViewBinding;

public class HistoryBackClickHandler extends DebouncingOnClickListener {

    public final HistoryActivity historyActivity;

    public HistoryBackClickHandler(HistoryActivity_ViewBinding viewBinding, HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void doClick(View view) {
        historyActivity.onClicked(view);
    }
}
