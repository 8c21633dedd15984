/*
 * Forwards a debounced tap to TypeSectionActivity.onClick, handing over the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.TypeSectionActivity;
import com.jalrolor.tjknwm.main.activity.TypeSectionActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class TypeSectionClickListener extends DebouncingOnClickListener {
    public final TypeSectionActivity activity;

    public TypeSectionClickListener(TypeSectionActivity_ViewBinding binding, TypeSectionActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only for taps that pass its debounce, so
     * quick repeats are ignored.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
