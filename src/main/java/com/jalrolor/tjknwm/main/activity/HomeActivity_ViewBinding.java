/*
 * Part of the ButterKnife binding for HomeActivity's bottom bar; initData and refreshMessageCount
 * dereference these fields, so they rely on the constructor having run and unbind not yet having
 * been called.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.button.BadgeButton;
import com.jalrolor.jpkwt.R;

/**
 * Binds the bottom bar views by id into HomeActivity's fields. unbind() clears them again.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // the message.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.bottom_menu_radio_group, "field 'mGroup'", RadioGroup.class);
    target.mainBtn = Utils.findRequiredViewAsType(source, R.id.bottom_menu_tab_main, "field 'mainBtn'", RadioButton.class);
    target.typeBtn = Utils.findRequiredViewAsType(source, R.id.bottom_menu_tab_type, "field 'typeBtn'", RadioButton.class);
    target.msgBtn = Utils.findRequiredViewAsType(source, R.id.bottom_menu_tab_msg, "field 'msgBtn'", BadgeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroup = null;
    target.mainBtn = null;
    target.typeBtn = null;
    target.msgBtn = null;
  }
}
