/*
 * Binds OrderCommitActivity's back icon, order-number box and field, submit button and two
 * explanation texts from an inflated layout. Click listeners go on the back icon, the submit
 * button and the expd text. unbind nulls the activity's fields, detaches those three listeners and
 * throws if it is called twice.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.ui.listener.OrderCommitBackClickHandler;
import app.ui.listener.OrderCommitSubmitClickListener;
import app.ui.listener.OrderCommitExplainClickHandler;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  public OrderCommitActivity target;

  /**
   * The three view fields are kept only so unbind can detach the listeners set here.
   */
  public View backView;

  public View subBtnView;

  public View expdView;

  @UiThread
  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_com_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.order_com_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new OrderCommitBackClickHandler(this, target));
    target.oidLayout = Utils.findRequiredViewAsType(source, R.id.order_comit_oid_layout, "field 'oidLayout'", RelativeLayout.class);
    target.oidEdtxt = Utils.findRequiredViewAsType(source, R.id.order_comit_oid, "field 'oidEdtxt'", EditText.class);
    // The alt text view is looked up only to require it in the layout; the result is discarded, so
    // a layout without it fails binding.
    Utils.findRequiredViewAsType(source, R.id.order_comit_alt, "field 'alt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_comit_sub, "field 'subBtn' and method 'onClick'");
    target.subBtn = Utils.castView(view, R.id.order_comit_sub, "field 'subBtn'", Button.class);
    subBtnView = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new OrderCommitSubmitClickListener(this, target));
    target.expa = Utils.findRequiredViewAsType(source, R.id.order_comit_expa, "field 'expa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_comit_expd, "field 'expd' and method 'onClick'");
    target.expd = Utils.castView(view, R.id.order_comit_expd, "field 'expd'", TextView.class);
    expdView = view;
    view.setOnClickListener(new OrderCommitExplainClickHandler(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitActivity target = this.target;
    // A second unbind throws instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.oidLayout = null;
    target.oidEdtxt = null;
    target.subBtn = null;
    target.expa = null;
    target.expd = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null.
    backView.setOnClickListener(null);
    backView = null;
    subBtnView.setOnClickListener(null);
    subBtnView = null;
    expdView.setOnClickListener(null);
    expdView = null;
  }
}
