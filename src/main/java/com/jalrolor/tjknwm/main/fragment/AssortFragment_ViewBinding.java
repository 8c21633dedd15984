/*
 * Assigns the fragment's refresh layout and parent list fields from the inflated view by id, and
 * unbind sets them back to null. unbind can run only once; the second call throws because the
 * target is already cleared.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;

public class AssortFragment_ViewBinding implements Unbinder {
    public AssortFragment target;

    @UiThread
    public AssortFragment_ViewBinding(AssortFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.section_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.parentRecyclerView = Utils.findRequiredViewAsType(source, R.id.section_recycler_view, "field 'parentRecyclerView'", ParentRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second unbind reaches the
        // IllegalStateException check.
        this.target = null;

        target.mRefreshLayout = null;
        target.parentRecyclerView = null;
    }
}
