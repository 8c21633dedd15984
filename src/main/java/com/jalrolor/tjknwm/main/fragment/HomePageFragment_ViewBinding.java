/*
 * Binds HomePageFragment's inner child recycler and its float button. Clicks on the button go to a
 * HomePageClickListener that holds both this binding and the fragment. The button view is also
 * kept here, so unbind can remove the listener after clearing the fragment's fields.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.adsorbent.ChildRecyclerView;
import com.jalrolor.jpkwt.R;

import app.listeners.fragment.HomePageClickListener;

public class HomePageFragment_ViewBinding implements Unbinder {
  public HomePageFragment target;

  public View moveTopView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_pin_inner_recyclerview, "field 'mRecyclerView'"
      , ChildRecyclerView.class);
    View view;
    // One lookup serves both the field and the click hookup; castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.home_page_move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.home_page_move_top, "field 'moveTop'", ImageView.class);
    moveTopView = view;
    view.setOnClickListener(new HomePageClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.moveTop = null;

    // Removing the listener drops its references to the fragment and this binding.
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
