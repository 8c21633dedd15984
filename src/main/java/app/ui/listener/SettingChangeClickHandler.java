package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.SettingChangeActivity;
import com.jalrolor.tjknwm.main.activity.SettingChangeActivity_ViewBinding;

/**
 * Click handler for a bound view; the binding argument is not kept, and every click goes to the
 * activity's onClick.
 */
public class SettingChangeClickHandler extends b_2 {

    public final SettingChangeActivity settingChangeActivity;

    public SettingChangeClickHandler(SettingChangeActivity_ViewBinding viewBinding, SettingChangeActivity settingChangeActivity) {
        this.settingChangeActivity = settingChangeActivity;
    }

    @Override
    public void a(View view) {
        settingChangeActivity.onClick(view);
    }
}
