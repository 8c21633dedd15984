/*
 * Relays a debounced click on the registration screen to the activity's onClicked method. The
 * activity reads the view argument to know which control was pressed.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.RegisterActivity;
import com.jalrolor.tjknwm.main.activity.RegisterActivity_ViewBinding;

public class RegisterLoginClickListener  extends DebouncingOnClickListener{
    public final RegisterActivity activity;
    public RegisterLoginClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
