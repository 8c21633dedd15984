package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.SettingActivity;
import com.jalrolor.tjknwm.main.activity.SettingActivity_ViewBinding;

/**
 * Click handler for another bound view; the binding is not kept, and clicks go to the same
 * activity onClick.
 */
public class SettingClickHandler2 extends b_2 {

    public final SettingActivity settingActivity;

    public SettingClickHandler2(SettingActivity_ViewBinding binding, SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void a(View view) {
        settingActivity.onClick(view);
    }
}
