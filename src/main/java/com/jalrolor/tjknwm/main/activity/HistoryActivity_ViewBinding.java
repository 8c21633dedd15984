/*
 * Binds the history layout's back icon, menu icon, refresh layout and list to the activity's
 * fields. The two icons get click handlers built from this binding and the activity. Each lookup
 * fails on a missing id or a wrong view type. unbind clears those fields, removes the icons'
 * listeners and throws if it is called a second time.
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

import app.ui.listener.HistoryBackClickHandler;
import app.ui.listener.HistoryMenuClickHandler;

public class HistoryActivity_ViewBinding implements Unbinder {

    public HistoryActivity target;

    public View backView;

    public View menuView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;
        // The same view is both the activity's back field and the click source, and it is kept
        // here so unbind can clear its listener.
        View backView = Utils.findRequiredView(source, R.id.history_back, "field 'back' and method 'onClicked'");
        target.back = Utils.castView(backView, R.id.history_back, "field 'back'", ImageView.class);
        this.backView = backView;
        backView.setOnClickListener(new HistoryBackClickHandler(this, target));
        View menuView = Utils.findRequiredView(source, R.id.history_menu, "field 'menu' and method 'onClicked'");
        target.menu = Utils.castView(menuView, R.id.history_menu, "field 'menu'", ImageView.class);
        this.menuView = menuView;
        menuView.setOnClickListener(new HistoryMenuClickHandler(this, target));
        // The refresh layout and the list have no click handling; they are only looked up and
        // typed.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.history_easyrefresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        // target doubles as the bound flag; it is nulled before the fields so a repeat call stops
        // at this check.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, initData and initViews would dereference null fields if they ran again.
        target.back = null;
        target.menu = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.menuView.setOnClickListener(null);
        this.menuView = null;
    }
}
