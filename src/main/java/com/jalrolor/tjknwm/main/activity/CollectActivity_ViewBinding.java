/*
 * Wires CollectActivity to its layout with butterknife: it looks up the back and menu icons, the
 * refresh layout and the recycler view by id and stores them in the activity's fields. The two
 * icons also get click listeners, and the binding keeps those views so unbind can remove the
 * listeners after clearing the fields. unbind may run once; a second call throws.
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

import app.ui.listener.CollectBackClickListener;
import app.ui.listener.CollectMenuClickListener;

public class CollectActivity_ViewBinding implements Unbinder {
    public CollectActivity target;
    public View backView;
    public View menuView;

    @UiThread
    public CollectActivity_ViewBinding(final CollectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the text describes the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.collection_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.collection_back, "field 'mBack'", ImageView.class);
        backView = view;
        // The listener gets both this binding and the activity.
        view.setOnClickListener(new CollectBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.collection_menu, "field 'mMenu' and method 'onClick'");
        target.mMenu = Utils.castView(view, R.id.collection_menu, "field 'mMenu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new CollectMenuClickListener(this, target));
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_swip_view, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActivity target = this.target;
        // target is cleared first, so a repeated unbind hits this check instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mMenu = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // The views kept in the constructor let the listeners be removed after the activity's own
        // fields are already null.
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
