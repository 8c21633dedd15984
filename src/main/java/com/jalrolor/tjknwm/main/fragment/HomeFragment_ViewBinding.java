/*
 * Puts the home screen's views into HomeFragment's fields when it is built with the fragment and
 * its inflated root view, and clears those fields again in unbind. unbind can run only once:
 * nulling target marks the binding as spent, and a second call throws.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source or, for the typed lookups,
    // if the view has a different class; the quoted text names the field in that error.
    target.mainBg = Utils.findRequiredViewAsType(source, R.id.home_main_layout_bg, "field 'mainBg'", ImageView.class);
    target.mainHeaderLayout = Utils.findRequiredViewAsType(source, R.id.home_header_layout, "field 'mainHeaderLayout'", LinearLayout.class);
    // The placeholder is kept as a plain View, so no class check is made for it.
    target.placeHolder = Utils.findRequiredView(source, R.id.home_header_placeholder, "field 'placeHolder'");
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.home_search_view, "field 'searchBar'", TextView.class);
    target.sqgl = Utils.findRequiredViewAsType(source, R.id.home_header_sqgl, "field 'sqgl'", TextView.class);
    target.zqgl = Utils.findRequiredViewAsType(source, R.id.home_header_zqgl, "field 'zqgl'", TextView.class);
    target.mainListLayout = Utils.findRequiredViewAsType(source, R.id.home_list_layout, "field 'mainListLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_parent_recycler, "field 'mRecyclerView'", ParentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; this null is what any later call checks.
    this.target = null;

    // Dropping the view references lets the fragment object outlive its views without holding on
    // to them.
    target.mainBg = null;
    target.mainHeaderLayout = null;
    target.placeHolder = null;
    target.searchBar = null;
    target.sqgl = null;
    target.zqgl = null;
    target.mainListLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
