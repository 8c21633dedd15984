package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolor.tjknwm.main.activity.SearchActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity_ViewBinding;

/**
 * Passes touch events on the search screen to the activity's onTouched method and returns its
 * answer. This way the activity decides whether each event is consumed.
 */
public class SearchTouchListener implements View.OnTouchListener {
    public final SearchActivity activity;
    public SearchTouchListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouched(v, event);
    }
}
