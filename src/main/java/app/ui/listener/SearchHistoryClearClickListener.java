/*
 * Passes a debounced click from the search screen to the activity's onClicked method. The clicked
 * view is included so the activity can tell this control apart.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SearchActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity_ViewBinding;

public class SearchHistoryClearClickListener extends DebouncingOnClickListener {
    public final SearchActivity activity;
    public SearchHistoryClearClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
