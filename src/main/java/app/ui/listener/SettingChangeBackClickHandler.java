/*
 * Routes a click on the change-settings screen to SettingChangeActivity.onClick, which also
 * receives the SMS code and submit clicks. The view passed in is what tells these cases apart, and
 * repeat clicks are debounced.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SettingChangeActivity;
import com.jalrolor.tjknwm.main.activity.SettingChangeActivity_ViewBinding;

public class SettingChangeBackClickHandler extends DebouncingOnClickListener {

    public final SettingChangeActivity settingChangeActivity;

    public SettingChangeBackClickHandler(SettingChangeActivity_ViewBinding viewBinding, SettingChangeActivity settingChangeActivity) {
        this.settingChangeActivity = settingChangeActivity;
    }

    @Override
    public void doClick(View view) {
        settingChangeActivity.onClick(view);
    }
}
