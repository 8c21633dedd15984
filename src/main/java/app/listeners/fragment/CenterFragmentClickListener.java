package app.listeners.fragment;

import android.view.View;

import binding.internal.DebouncingClickListener;

import com.jalrolor.tjknwm.main.fragment.CenterFragment;
import com.jalrolor.tjknwm.main.fragment.CenterFragment_ViewBinding;

/**
 * Forwards debounced clicks to the fragment; the view binding holder is accepted but not kept.
 */
public class CenterFragmentClickListener extends DebouncingClickListener {
    public final CenterFragment fragment;

    public CenterFragmentClickListener(CenterFragment_ViewBinding holder, CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.onClick(v);
    }
}
