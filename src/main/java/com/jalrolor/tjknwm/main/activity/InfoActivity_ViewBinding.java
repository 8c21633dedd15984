/*
 * Binds InfoActivity's views by id and hooks an InfoClickHandler, given both this binding and the
 * activity, onto the back image; unbind nulls the fields and detaches that handler, and calling it
 * twice throws.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.ui.listener.InfoClickHandler;

public class InfoActivity_ViewBinding implements Unbinder {
  public InfoActivity target;

  public View backClickView;

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same view is both cast into mBack and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.info_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.info_back, "field 'mBack'", ImageView.class);
    // Kept so that unbind() can remove the click listener again.
    backClickView = view;
    view.setOnClickListener(new InfoClickHandler(this, target));
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'mIcon'", ImageView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.info_ver, "field 'mVersion'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.info_content_title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.info_content_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredViewAsType(source, R.id.info_content_email, "field 'mEmail'", TextView.class);
    target.mBeian = Utils.findRequiredViewAsType(source, R.id.info_btm, "field 'mBeian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mIcon = null;
    target.mVersion = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mBeian = null;

    // Clearing the listener detaches the handler, which was built with the activity, from the
    // view.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
