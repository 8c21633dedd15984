/*
 * Binds a MessageActivity's back and menu icons, swipe-refresh layout and recycler view from an
 * inflated layout into the activity's fields, and attaches a click listener to each of the two
 * icons. The constructor looks up every view by id and fails at once if any is missing or has the
 * wrong type. unbind reverses this, nulling the fields and detaching the listeners, and a second
 * call throws.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;

import app.ui.listener.MessageBackClickListener;
import app.ui.listener.MessageMenuClickHandler;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks a binding that has already been released.
   */
  public MessageActivity target;

  /**
   * Kept only so unbind can detach the listener it set; the menu view is held for the same reason.
   */
  public View backView;

  public View menuView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.message_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.message_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The listener gets both this binding and the activity, so a click can reach the activity.
    view.setOnClickListener(new MessageBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.message_menu, "field 'mMenu' and method 'onClick'");
    target.mMenu = Utils.castView(view, R.id.message_menu, "field 'mMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new MessageMenuClickHandler(this, target));
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_swip_view, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Guards against a double unbind, which would otherwise touch views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mMenu = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above.
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
