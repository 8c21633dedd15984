/*
 * Forwards a debounced click to SettingActivity.onClick, the shared handler for the settings
 * screen. The activity looks at the view to decide what the click does.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SettingActivity;
import com.jalrolor.tjknwm.main.activity.SettingActivity_ViewBinding;

public class SettingWechatClickHandler extends DebouncingOnClickListener {

    public final SettingActivity settingActivity;

    public SettingWechatClickHandler(SettingActivity_ViewBinding binding, SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        settingActivity.onClick(view);
    }
}
