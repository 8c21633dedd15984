package app.ui.listener;

import android.view.View;

import c.a.b_2;

import com.jalrolor.tjknwm.main.activity.SettingActivity;
import com.jalrolor.tjknwm.main.activity.SettingActivity_ViewBinding;

/**
 * Click handler for a bound view; the binding argument is not kept, and every click goes to the
 * activity's onClick.
 */
public class SettingClickHandler extends b_2 {

    public final SettingActivity settingActivity;

    public SettingClickHandler(SettingActivity_ViewBinding binding, SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void a(View view) {
        settingActivity.onClick(view);
    }
}
