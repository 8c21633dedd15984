/*
 * Connects ShareActivity to its layout. The constructor finds every required view by id,
 * type-checks it and stores it in the activity's public fields. Each of the six clickable views
 * (back, QQ, Zone, save, WeChat, Moments) gets its own handler class. References to those six
 * views are kept so that unbind can remove their listeners, and unbind also clears all eleven
 * fields on the activity.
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

import app.ui.listener.ShareBackClickHandler;
import app.ui.listener.ShareQqClickHandler;
import app.ui.listener.ShareQzoneClickHandler;
import app.ui.listener.ShareSaveClickHandler;
import app.ui.listener.ShareWechatClickHandler;
import app.ui.listener.ShareMomentsClickHandler;

/**
 * Every lookup is required, so the source view must contain all of these ids or construction
 * fails.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  /**
   * Kept only so unbind can detach its listener; the same holds for the other five click views
   * below.
   */
  public View backView;

  public View qqView;

  public View qzoneView;

  public View saveView;

  public View wxView;

  public View pyqView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.share_header_layout, "field 'headLayout'", RelativeLayout.class);
    // For clickable views the plain View is found first and then cast. The cast copy fills the
    // activity field while the plain one is kept for the listener; both refer to the same object.
    view = Utils.findRequiredView(source, R.id.share_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.share_back, "field 'back'", ImageView.class);
    backView = view;
    // The handler receives both this binding and the activity.
    view.setOnClickListener(new ShareBackClickHandler(this, target));
    // Views without click handling are looked up and cast in one step.
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.share_img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'img'", ImageView.class);
    target.hinta = Utils.findRequiredViewAsType(source, R.id.share_hinta, "field 'hinta'", TextView.class);
    target.hintb = Utils.findRequiredViewAsType(source, R.id.share_hintb, "field 'hintb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.share_qq, "field 'qq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new ShareQqClickHandler(this, target));
    view = Utils.findRequiredView(source, R.id.share_qzone, "field 'qzone' and method 'onClick'");
    target.qzone = Utils.castView(view, R.id.share_qzone, "field 'qzone'", TextView.class);
    qzoneView = view;
    view.setOnClickListener(new ShareQzoneClickHandler(this, target));
    view = Utils.findRequiredView(source, R.id.share_save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.share_save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new ShareSaveClickHandler(this, target));
    view = Utils.findRequiredView(source, R.id.share_wx, "field 'wx' and method 'onClick'");
    target.wx = Utils.castView(view, R.id.share_wx, "field 'wx'", TextView.class);
    wxView = view;
    view.setOnClickListener(new ShareWechatClickHandler(this, target));
    view = Utils.findRequiredView(source, R.id.share_pyq, "field 'pyq' and method 'onClick'");
    target.pyq = Utils.castView(view, R.id.share_pyq, "field 'pyq'", TextView.class);
    pyqView = view;
    view.setOnClickListener(new ShareMomentsClickHandler(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference click views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views once it is unbound.
    target.headLayout = null;
    target.back = null;
    target.imgLayout = null;
    target.img = null;
    target.hinta = null;
    target.hintb = null;
    target.qq = null;
    target.qzone = null;
    target.save = null;
    target.wx = null;
    target.pyq = null;

    // Removing each listener drops the view's reference to a handler that holds the activity and
    // this binding.
    backView.setOnClickListener(null);
    backView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
  }
}
