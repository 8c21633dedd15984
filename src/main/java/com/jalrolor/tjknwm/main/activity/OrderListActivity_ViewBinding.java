/*
 * Binds OrderListActivity's back icon, tab layout and view pager from an inflated layout, and
 * attaches a click listener only to the back icon. unbind nulls the three fields, detaches that
 * listener and throws on a second call.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolor.jpkwt.R;

import app.ui.listener.OrderListClickListener;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  public OrderListActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  public View backView;

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.order_list_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.order_list_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new OrderListClickListener(this, target));
    target.tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_list_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing the null backView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tab = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
