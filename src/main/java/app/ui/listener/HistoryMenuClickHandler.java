/*
 * Routes a click on the history screen into HistoryActivity.onClicked, the same entry that
 * HistoryBackClickHandler uses. ButterKnife ignores taps that follow before the first one is
 * handled.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.HistoryActivity;
import com.jalrolor.tjknwm.main.activity.HistoryActivity_ViewBinding;

public class HistoryMenuClickHandler extends DebouncingOnClickListener {

    public final HistoryActivity historyActivity;

    public HistoryMenuClickHandler(HistoryActivity_ViewBinding viewBinding, HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void doClick(View view) {
        historyActivity.onClicked(view);
    }
}
