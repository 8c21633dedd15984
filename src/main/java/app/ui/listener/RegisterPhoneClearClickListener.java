/*
 * Forwards a debounced click on the registration screen to the activity's onClicked method. The
 * view is passed along so the activity can match it to the right action.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.RegisterActivity;
import com.jalrolor.tjknwm.main.activity.RegisterActivity_ViewBinding;

public class RegisterPhoneClearClickListener extends DebouncingOnClickListener {
    public final RegisterActivity activity;
    public RegisterPhoneClearClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
