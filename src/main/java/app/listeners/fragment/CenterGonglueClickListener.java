/*
 * Routes each debounced click to CenterFragment.onClick with the clicked view, so the fragment
 * decides what to do; the binding holder given to the constructor is discarded.
 */
package app.listeners.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.fragment.CenterFragment;
import com.jalrolor.tjknwm.main.fragment.CenterFragment_ViewBinding;

public class CenterGonglueClickListener extends DebouncingOnClickListener {
    public final CenterFragment fragment;

    public CenterGonglueClickListener(CenterFragment_ViewBinding holder, CenterFragment target) {
        fragment = target;
    }

    @Override
    public void doClick(View clicked) {
        fragment.onClick(clicked);
    }
}
