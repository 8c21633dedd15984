/*
 * Forwards a debounced click from the registration screen to the activity's onClicked method. The
 * activity selects the action by the view passed in.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.RegisterActivity;
import com.jalrolor.tjknwm.main.activity.RegisterActivity_ViewBinding;

public class RegisterAgreementClickListener  extends DebouncingOnClickListener{
    public final RegisterActivity activity;
    public RegisterAgreementClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
