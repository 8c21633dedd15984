package app.listeners.fragment;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.fragment.TypeFragment;
import com.jalrolor.tjknwm.main.fragment.TypeFragment_ViewBinding;

/**
 * Forwards every click to the fragment's own onClick; the binding holder passed in is not kept.
 */
public class TypeClickListener extends b_2 {
    public final TypeFragment fragment;

    public TypeClickListener(TypeFragment_ViewBinding holder, TypeFragment target) {
        fragment = target;
    }

    @Override
    public void a(View clicked) {
        fragment.onClick(clicked);
    }
}
