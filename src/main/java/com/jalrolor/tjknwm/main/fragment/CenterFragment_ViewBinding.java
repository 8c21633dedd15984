/*
 * Wires the center fragment's layout to the fragment's fields and click handlers. The constructor
 * looks up each view by resource id in the inflated root and stores most of them into the
 * fragment's fields. It also attaches a separate listener object to each clickable view, passing
 * both this binding and the fragment. Clickable views are also kept in this binding's own fields
 * so that unbind can later detach their listeners. The constructor runs on the UI thread once the
 * layout exists, and unbind may be called only once; afterwards both the fragment's bound fields
 * and this binding's view fields are null.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.listeners.fragment.CenterFragmentClickListener;
import app.listeners.fragment.CenterCollectClickListener;
import app.listeners.fragment.CenterGonglueClickListener;
import app.listeners.fragment.CenterShareClickListener;
import app.listeners.fragment.CenterAboutClickListener;
import app.listeners.fragment.CenterAnnounceClickListener;
import app.listeners.fragment.CenterSettingClickListener;
import app.listeners.fragment.CenterJifenClickListener;
import app.listeners.fragment.CenterUserIconClickListener;
import app.listeners.fragment.CenterLoginNowClickListener;
import app.listeners.fragment.CenterOrderAddClickListener;
import app.listeners.fragment.CenterOrderHandleClickListener;
import app.listeners.fragment.CenterOrderCompClickListener;
import app.listeners.fragment.CenterOrderLoseClickListener;
import app.listeners.fragment.CenterOrdersClickListener;
import app.listeners.fragment.CenterZujiClickListener;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null and uses that null as its marker
   * that the bindings were already released.
   */
  public CenterFragment target;

  /**
   * This and the View fields below hold the clickable views. Within this class they are read only
   * by unbind, which needs them to remove each listener.
   */
  public View userIconView;

  public View loginNowView;

  public View orderAddView;

  public View orderHandleView;

  public View orderCompView;

  public View orderLoseView;

  public View corderView;

  public View czujiView;

  public View cmesgView;

  public View ccollView;

  public View cgongView;

  public View cshareView;

  public View caboutView;

  public View cannoView;

  public View csettingView;

  public View jifenLayoutView;

  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view is not of the given class. The quoted string names the field in that error
    // message.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.center_header, "field 'headerLayout'", LinearLayout.class);
    View view;
    // Clickable views are first fetched as a plain View and then cast separately. The same
    // reference can then go into the typed fragment field, the binding's own field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.center_header_icon, "field 'userIcon' and method 'onClick'");
    target.userIcon = Utils.castView(view, R.id.center_header_icon, "field 'userIcon'", ImageView.class);
    userIconView = view;
    // A new listener instance is created for each view and receives both this binding and the
    // fragment.
    view.setOnClickListener(new CenterUserIconClickListener(this, target));

    target.unloginLayout = Utils.findRequiredViewAsType(source, R.id.center_header_unlogin_layout, "field 'unloginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_unlogin_log, "field 'loginNow' and method 'onClick'");
    // The cast result is not assigned, so this call only enforces that the view exists and is a
    // TextView. The untyped view is still kept for its listener.
    Utils.castView(view, R.id.center_unlogin_log, "field 'loginNow'", TextView.class);
    loginNowView = view;
    view.setOnClickListener(new CenterLoginNowClickListener(this, target));


    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.center_header_login_layout, "field 'loginLayout'", LinearLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.center_header_phone, "field 'userPhone'", TextView.class);
    // The result is discarded; the call only checks that this view is present and is a TextView.
    Utils.findRequiredViewAsType(source, R.id.center_header_jifen_hint, "field 'jifenHint'", TextView.class);
    target.userJifen = Utils.findRequiredViewAsType(source, R.id.center_header_jifen, "field 'userJifen'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.center_header_money, "field 'userMoney'", TextView.class);
    // The same kind of check as above: presence and type are verified, but nothing on the fragment
    // is set.
    Utils.findRequiredViewAsType(source, R.id.center_header_excharge, "field 'exchargeBtn'", TextView.class);
    // The horizontal menu holds four order entries. Each follows the same find, cast, store and
    // attach-listener sequence.
    target.horMenuLayout = Utils.findRequiredViewAsType(source, R.id.center_top_hmenu, "field 'horMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_hmenu_add, "field 'orderAdd' and method 'onClick'");
    target.orderAdd = Utils.castView(view, R.id.center_hmenu_add, "field 'orderAdd'", TextView.class);
    orderAddView = view;
    view.setOnClickListener(new CenterOrderAddClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.center_hmenu_hand, "field 'orderHandle' and method 'onClick'");
    target.orderHandle = Utils.castView(view, R.id.center_hmenu_hand, "field 'orderHandle'", TextView.class);
    orderHandleView = view;
    view.setOnClickListener(new CenterOrderHandleClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.center_hmenu_comp, "field 'orderComp' and method 'onClick'");
    target.orderComp = Utils.castView(view, R.id.center_hmenu_comp, "field 'orderComp'", TextView.class);
    orderCompView = view;
    view.setOnClickListener(new CenterOrderCompClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.center_hmenu_lose, "field 'orderLose' and method 'onClick'");
    target.orderLose = Utils.castView(view, R.id.center_hmenu_lose, "field 'orderLose'", TextView.class);
    orderLoseView = view;
    view.setOnClickListener(new CenterOrderLoseClickListener(this, target));

    // The vertical menu rows below repeat that sequence, each with its own listener class.
    target.verMenuLayout = Utils.findRequiredViewAsType(source, R.id.center_vmenu_layout, "field 'verMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_vmenu_orders, "field 'corder' and method 'onClick'");
    target.corder = Utils.castView(view, R.id.center_vmenu_orders, "field 'corder'", TextView.class);
    corderView = view;
    view.setOnClickListener(new CenterOrdersClickListener(this, target));


    view = Utils.findRequiredView(source, R.id.center_vmenu_zuji, "field 'czuji' and method 'onClick'");
    target.czuji = Utils.castView(view, R.id.center_vmenu_zuji, "field 'czuji'", TextView.class);
    czujiView = view;
    view.setOnClickListener(new CenterZujiClickListener(this, target));


    view = Utils.findRequiredView(source, R.id.center_vmenu_msg, "field 'cmesg' and method 'onClick'");
    target.cmesg = Utils.castView(view, R.id.center_vmenu_msg, "field 'cmesg'", TextView.class);
    cmesgView = view;
    // The message row is wired to CenterFragmentClickListener rather than a row-specific listener
    // name.
    view.setOnClickListener(new CenterFragmentClickListener(this, target));

    // The unread badge is stored for display only and gets no listener, so unbind does not track
    // it in a View field.
    target.unreadBadge = Utils.findRequiredViewAsType(source, R.id.center_msg_unread, "field 'unreadBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_vmenu_coll, "field 'ccoll' and method 'onClick'");
    target.ccoll = Utils.castView(view, R.id.center_vmenu_coll, "field 'ccoll'", TextView.class);
    ccollView = view;
    view.setOnClickListener(new CenterCollectClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.center_vmenu_gonglue, "field 'cgong' and method 'onClick'");
    target.cgong = Utils.castView(view, R.id.center_vmenu_gonglue, "field 'cgong'", TextView.class);
    cgongView = view;
    view.setOnClickListener(new CenterGonglueClickListener(this, target));


    view = Utils.findRequiredView(source, R.id.center_vmenu_share, "field 'cshare' and method 'onClick'");
    target.cshare = Utils.castView(view, R.id.center_vmenu_share, "field 'cshare'", TextView.class);
    cshareView = view;
    view.setOnClickListener(new CenterShareClickListener(this, target));


    view = Utils.findRequiredView(source, R.id.center_vmenu_about, "field 'cabout' and method 'onClick'");
    target.cabout = Utils.castView(view, R.id.center_vmenu_about, "field 'cabout'", TextView.class);
    caboutView = view;
    view.setOnClickListener(new CenterAboutClickListener(this, target));


    view = Utils.findRequiredView(source, R.id.center_vmenu_announce, "field 'canno' and method 'onClick'");
    target.canno = Utils.castView(view, R.id.center_vmenu_announce, "field 'canno'", TextView.class);
    cannoView = view;
    view.setOnClickListener(new CenterAnnounceClickListener(this, target));


    view = Utils.findRequiredView(source, R.id.center_vmenu_setting, "field 'csetting' and method 'onClick'");
    target.csetting = Utils.castView(view, R.id.center_vmenu_setting, "field 'csetting'", TextView.class);
    csettingView = view;
    view.setOnClickListener(new CenterSettingClickListener(this, target));

    // The points layout is bound only for its click. It is not cast and sets no fragment field, so
    // unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.center_jifen_layout, "method 'onClick'");
    jifenLayoutView = view;
    view.setOnClickListener(new CenterJifenClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of the method keep
    // clearing the fragment after the binding is marked released. A second call sees null and
    // throws.
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment fields that the constructor assigned are cleared, so the fragment no
    // longer holds views from this layout.
    target.headerLayout = null;
    target.userIcon = null;
    target.unloginLayout = null;
    target.loginLayout = null;
    target.userPhone = null;
    target.userJifen = null;
    target.userMoney = null;
    target.horMenuLayout = null;
    target.orderAdd = null;
    target.orderHandle = null;
    target.orderComp = null;
    target.orderLose = null;
    target.verMenuLayout = null;
    target.corder = null;
    target.czuji = null;
    target.cmesg = null;
    target.unreadBadge = null;
    target.ccoll = null;
    target.cgong = null;
    target.cshare = null;
    target.cabout = null;
    target.canno = null;
    target.csetting = null;

    // Each listener is removed before its field is nulled, so the view stops referencing a
    // listener object that was given this binding and the fragment.
    userIconView.setOnClickListener(null);
    userIconView = null;
    loginNowView.setOnClickListener(null);
    loginNowView = null;
    orderAddView.setOnClickListener(null);
    orderAddView = null;
    orderHandleView.setOnClickListener(null);
    orderHandleView = null;
    orderCompView.setOnClickListener(null);
    orderCompView = null;
    orderLoseView.setOnClickListener(null);
    orderLoseView = null;
    corderView.setOnClickListener(null);
    corderView = null;
    czujiView.setOnClickListener(null);
    czujiView = null;
    cmesgView.setOnClickListener(null);
    cmesgView = null;
    ccollView.setOnClickListener(null);
    ccollView = null;
    cgongView.setOnClickListener(null);
    cgongView = null;
    cshareView.setOnClickListener(null);
    cshareView = null;
    caboutView.setOnClickListener(null);
    caboutView = null;
    cannoView.setOnClickListener(null);
    cannoView = null;
    csettingView.setOnClickListener(null);
    csettingView = null;
    jifenLayoutView.setOnClickListener(null);
    jifenLayoutView = null;
  }
}
