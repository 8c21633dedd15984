/*
 * Binds the settings screen's views into SettingActivity fields and attaches click handlers to the
 * back icon, the password row, the WeChat row and the bottom button. Both rows are only cast and
 * kept here, not stored on the activity. unbind detaches the four click listeners, clears the
 * activity fields, and throws if it is called a second time.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.ui.listener.SettingBackClickHandler;
import app.ui.listener.SettingPasswordClickHandler;
import app.ui.listener.SettingWechatClickHandler;
import app.ui.listener.SettingLoginButtonClickHandler;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, and unbind checks it to reject repeat calls.
   */
  public SettingActivity activity;

  /**
   * This and the next three fields are held only so unbind can clear the listeners on those views.
   */
  public View backView;

  public View pswLayoutView;

  public View wechatLayoutView;

  public View btnView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'back' and method 'onClick'");
    activity.back = Utils.castView(view, R.id.setting_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new SettingBackClickHandler(this, activity));
    view = Utils.findRequiredView(source, R.id.setting_psw_layout, "field 'pswLayout' and method 'onClick'");
    // The cast makes binding fail if the row is not a RelativeLayout; the activity keeps no field
    // for it, so only the raw view is held, for unbind.
    RelativeLayout pswLayout = Utils.castView(view, R.id.setting_psw_layout, "field 'pswLayout'", RelativeLayout.class);
    pswLayoutView = view;
    view.setOnClickListener(new SettingPasswordClickHandler(this, activity));
    // The text and arrow inside the row are fetched directly, since they take no listener.
    activity.pswText = Utils.findRequiredViewAsType(source, R.id.setting_text_psw, "field 'pswText'", TextView.class);
    activity.pswArrow = Utils.findRequiredViewAsType(source, R.id.setting_psw_arrow, "field 'pswArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_wechat_layout, "field 'wechatLayout' and method 'onClick'");
    RelativeLayout wechatLayout = Utils.castView(view, R.id.setting_wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new SettingWechatClickHandler(this, activity));
    activity.wechatTexta = Utils.findRequiredViewAsType(source, R.id.setting_text_wechata, "field 'wechatTexta'", TextView.class);
    activity.wechatTextb = Utils.findRequiredViewAsType(source, R.id.setting_text_wechatb, "field 'wechatTextb'", TextView.class);
    activity.wechatArrow = Utils.findRequiredViewAsType(source, R.id.setting_wechat_arrow, "field 'wechatArrow'", ImageView.class);
    // The bottom button is both stored on the activity, where initData styles it, and held here so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'btn' and method 'onClick'");
    activity.btn = Utils.castView(view, R.id.setting_btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new SettingLoginButtonClickHandler(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied before the field is nulled, so the clears below still reach the activity.
    SettingActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.back = null;
    activity.pswText = null;
    activity.pswArrow = null;
    activity.wechatTexta = null;
    activity.wechatTextb = null;
    activity.wechatArrow = null;
    activity.btn = null;

    // All four views carry click listeners, so each one is cleared with setOnClickListener(null)
    // and then dropped.
    backView.setOnClickListener(null);
    backView = null;
    pswLayoutView.setOnClickListener(null);
    pswLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
