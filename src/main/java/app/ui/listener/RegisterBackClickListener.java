/*
 * Sends a debounced click on the registration screen to the activity's onClicked method. The view
 * argument lets the activity decide which action this click triggers.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.RegisterActivity;
import com.jalrolor.tjknwm.main.activity.RegisterActivity_ViewBinding;

public class RegisterBackClickListener extends DebouncingOnClickListener {
    public final RegisterActivity activity;
    public RegisterBackClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
