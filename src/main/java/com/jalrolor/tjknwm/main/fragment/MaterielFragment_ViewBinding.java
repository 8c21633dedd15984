/*
 * Binds MaterielFragment's refresh layout, grid recycler and float button, and sends button clicks
 * to a MaterielClickListener built from this binding and the fragment. unbind clears the three
 * fields and removes the click listener from the saved button view; it can run only once and
 * throws on a second call.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;

import app.listeners.fragment.MaterielClickListener;

public class MaterielFragment_ViewBinding implements Unbinder {
  public MaterielFragment target;

  public View moveTopView;

  @UiThread
  public MaterielFragment_ViewBinding(final MaterielFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has a different class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.section_easy_refresh, "field 'mRefreshLayout'"
      , EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.section_recycler_view, "field 'mRecyclerView'"
      , RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.section_move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.section_move_top, "field 'moveTop'", ImageView.class);
    moveTopView = view;
    view.setOnClickListener(new MaterielClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterielFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    // The listener is removed through the saved view, because the fragment's moveTop field has
    // already been cleared.
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
