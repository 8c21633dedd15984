/*
 * Hands each debounced click from a TypeFragment binding to TypeFragment.onClick with the clicked
 * view; the holder argument is dropped and only the target fragment is kept.
 */
package app.listeners.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.fragment.TypeFragment;
import com.jalrolor.tjknwm.main.fragment.TypeFragment_ViewBinding;

public class TypeClickListener extends DebouncingOnClickListener {
    public final TypeFragment fragment;

    public TypeClickListener(TypeFragment_ViewBinding holder, TypeFragment target) {
        fragment = target;
    }

    @Override
    public void doClick(View clicked) {
        fragment.onClick(clicked);
    }
}
