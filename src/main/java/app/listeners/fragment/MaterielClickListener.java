/*
 * Routes each click that gets past ButterKnife's debouncing base to the materiel fragment's
 * onClick, which branches on the view.
 */
package app.listeners.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.fragment.MaterielFragment;
import com.jalrolor.tjknwm.main.fragment.MaterielFragment_ViewBinding;

public class MaterielClickListener extends DebouncingOnClickListener {
    public final MaterielFragment fragment;

    public MaterielClickListener(MaterielFragment_ViewBinding holder, MaterielFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
