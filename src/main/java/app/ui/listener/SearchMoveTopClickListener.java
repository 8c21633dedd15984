/*
 * Sends a debounced click on the search screen to the activity's onClicked method. The view passed
 * through lets the activity decide which action to run.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SearchActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity_ViewBinding;

public class SearchMoveTopClickListener extends DebouncingOnClickListener {
    public final SearchActivity activity;
    public SearchMoveTopClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
