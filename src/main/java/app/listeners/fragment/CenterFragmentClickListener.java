/*
 * Routes each click that gets past ButterKnife's debouncing base to the fragment's own onClick, so
 * the fragment decides per view what to do.
 */
package app.listeners.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.fragment.CenterFragment;
import com.jalrolor.tjknwm.main.fragment.CenterFragment_ViewBinding;

public class CenterFragmentClickListener extends DebouncingOnClickListener {
    public final CenterFragment fragment;

    public CenterFragmentClickListener(CenterFragment_ViewBinding holder, CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed through unchanged, so the fragment can branch on its id.
        fragment.onClick(v);
    }
}
