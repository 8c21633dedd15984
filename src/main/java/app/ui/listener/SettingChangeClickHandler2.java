package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.SettingChangeActivity;
import com.jalrolor.tjknwm.main.activity.SettingChangeActivity_ViewBinding;

/**
 * Click handler for a second bound view; the binding is not kept, and clicks go to the same
 * onClick.
 */
public class SettingChangeClickHandler2 extends b_2 {

    public final SettingChangeActivity settingChangeActivity;

    public SettingChangeClickHandler2(SettingChangeActivity_ViewBinding viewBinding, SettingChangeActivity settingChangeActivity) {
        this.settingChangeActivity = settingChangeActivity;
    }

    @Override
    public void a(View view) {
        settingChangeActivity.onClick(view);
    }
}
