/*
 * Passes a debounced tap to TypeActivity.onClick together with the tapped view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.TypeActivity;
import com.jalrolor.tjknwm.main.activity.TypeActivity_ViewBinding;

/**
 * @package app.ui.listener
 */
public class TypeMoveTopClickListener extends DebouncingOnClickListener {
    public final TypeActivity activity;

    public TypeMoveTopClickListener(TypeActivity_ViewBinding binding, TypeActivity activity) {
        this.activity = activity;
    }


    /**
     * The ButterKnife base class calls this from onClick only when the tap gets through its
     * debounce, so repeats are dropped.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
