/*
 * Looks up the title layout, back button and parent list in the given view and stores them in the
 * activity's public fields, with the back button's clicks handled by ExchangeClickListener. unbind
 * clears those fields and the listener; it may run only once.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.jpkwt.R;

import app.ui.listener.ExchangeClickListener;

/**
 * Binds the title, back button and parent list views into the activity, and unbinds them when unbind()
 * is called.
 */
public class ExchangeActivity_ViewBinding implements Unbinder {
  public ExchangeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  public View backView;

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks that id.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.tixian_title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.excharge_back, "field 'back' and method 'onClicked'");
    target.back = Utils.castView(view, R.id.excharge_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ExchangeClickListener(this, target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tixian_parent_recycler, "field 'mRecyclerView'", ParentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.back = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
