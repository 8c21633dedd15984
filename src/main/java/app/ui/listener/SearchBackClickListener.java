/*
 * Forwards a debounced click on the search screen to the activity's onClicked method. The activity
 * picks the action from the view it is given.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SearchActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity_ViewBinding;

public class SearchBackClickListener extends DebouncingOnClickListener {
    public final SearchActivity activity;
    public SearchBackClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
