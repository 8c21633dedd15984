/*
 * Passes a click from the change-settings screen to SettingChangeActivity.onClick, where the
 * activity branches on the view. The ButterKnife base ignores further taps until this one has been
 * handled.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SettingChangeActivity;
import com.jalrolor.tjknwm.main.activity.SettingChangeActivity_ViewBinding;

public class SettingChangeSubmitClickHandler extends DebouncingOnClickListener {

    public final SettingChangeActivity settingChangeActivity;

    public SettingChangeSubmitClickHandler(SettingChangeActivity_ViewBinding viewBinding, SettingChangeActivity settingChangeActivity) {
        this.settingChangeActivity = settingChangeActivity;
    }

    @Override
    public void doClick(View view) {
        settingChangeActivity.onClick(view);
    }
}
