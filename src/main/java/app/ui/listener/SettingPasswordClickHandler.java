/*
 * Relays a click on the settings screen to SettingActivity.onClick, which picks the action from
 * the view. The debouncing base drops taps that arrive before the first is handled.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SettingActivity;
import com.jalrolor.tjknwm.main.activity.SettingActivity_ViewBinding;

public class SettingPasswordClickHandler extends DebouncingOnClickListener {

    public final SettingActivity settingActivity;

    public SettingPasswordClickHandler(SettingActivity_ViewBinding binding, SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        settingActivity.onClick(view);
    }
}
