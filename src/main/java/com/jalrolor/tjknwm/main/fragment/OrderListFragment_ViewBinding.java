/*
 * Binds an OrderListFragment's refresh layout and recycler view from its root view by id, and
 * unbind sets both fields back to null.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;

public class OrderListFragment_ViewBinding implements Unbinder {

    public OrderListFragment target;

    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;
        // Looks the view up by id and casts it to the given type. The quoted text names the field
        // in the error raised when the view is missing or has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_list_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
