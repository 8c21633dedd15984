/*
 * Sends a debounced click on the settings screen to SettingActivity.onClick. That method is shared
 * with SettingLoginButtonClickHandler, SettingPasswordClickHandler and SettingWechatClickHandler.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.SettingActivity;
import com.jalrolor.tjknwm.main.activity.SettingActivity_ViewBinding;

public class SettingBackClickHandler extends DebouncingOnClickListener {

    public final SettingActivity settingActivity;

    public SettingBackClickHandler(SettingActivity_ViewBinding binding, SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        settingActivity.onClick(view);
    }
}
