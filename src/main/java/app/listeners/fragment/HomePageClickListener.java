/*
 * Routes each click that gets past ButterKnife's debouncing base to the home page fragment's
 * onClick, which branches on the view.
 */
package app.listeners.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.fragment.HomePageFragment;
import com.jalrolor.tjknwm.main.fragment.HomePageFragment_ViewBinding;

public class HomePageClickListener extends DebouncingOnClickListener {
    public final HomePageFragment fragment;

    public HomePageClickListener(HomePageFragment_ViewBinding holder, HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
