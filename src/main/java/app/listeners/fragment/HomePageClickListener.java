package app.listeners.fragment;

import android.view.View;

import binding.internal.DebouncingClickListener;

import com.jalrolor.tjknwm.main.fragment.HomePageFragment;
import com.jalrolor.tjknwm.main.fragment.HomePageFragment_ViewBinding;

/**
 * Forwards debounced clicks to the fragment; the view binding holder is accepted but not kept.
 */
public class HomePageClickListener extends DebouncingClickListener {
    public final HomePageFragment fragment;

    public HomePageClickListener(HomePageFragment_ViewBinding holder, HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.onClick(v);
    }
}
