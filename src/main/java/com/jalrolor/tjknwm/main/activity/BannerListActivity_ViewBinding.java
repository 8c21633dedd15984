package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;

import app.ui.listener.BannerListBackClickHandler;
import app.ui.listener.BannerListMoveTopClickHandler;

/**
 * Binds BannerListActivity's views by id and routes the back and move-to-top clicks to its onClick.
 */
public class BannerListActivity_ViewBinding implements Unbinder {
    public BannerListActivity target;

    public View backView;
    public View moveTopView;

    @UiThread
    public BannerListActivity_ViewBinding(BannerListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.banner_list_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.banner_list_back, "field 'mBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new BannerListBackClickHandler(this, target));
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.banner_list_title, "field 'mTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.banner_list_refresh_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.banner_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.base_activity_move_top, "field 'moveTop' and method 'onClick'");
        target.moveTop = Utils.castView(view, R.id.base_activity_move_top, "field 'moveTop'", ImageView.class);
        moveTopView = view;
        view.setOnClickListener(new BannerListMoveTopClickHandler(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;

        backView.setOnClickListener(null);
        backView = null;
        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
