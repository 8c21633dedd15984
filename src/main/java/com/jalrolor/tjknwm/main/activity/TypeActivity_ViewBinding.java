/*
 * Binds TypeActivity's view fields to views found by id in the source view and attaches click
 * listeners to the back and move-top views; unbind undoes those same assignments. Every lookup is
 * required, so construction must happen after the layout is inflated. If a view is missing or has
 * another type, butterknife raises an error naming the quoted field.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;

import app.ui.listener.TypeBackClickListener;
import app.ui.listener.TypeMoveTopClickListener;

public class TypeActivity_ViewBinding implements Unbinder {
    public TypeActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the activity's own fields have been
     * cleared.
     */
    public View backView;
    public View moveTopView;

    @UiThread
    public TypeActivity_ViewBinding(TypeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_type_title_layout, "field 'mTitleLayout'", LinearLayout.class);
        // Looked up as a plain View first, so the same reference can be cast into mBack and also
        // kept in backView for later listener removal.
        view = Utils.findRequiredView(source, R.id.base_type_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.base_type_back, "field 'mBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new TypeBackClickListener(this, target));
        target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.base_type_title_img, "field 'mTitleImg'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.base_type_title_text, "field 'mTitleText'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_type_refresh_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_type_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.base_type_move_top, "field 'moveTop' and method 'onClick'");
        target.moveTop = Utils.castView(view, R.id.base_type_move_top, "field 'moveTop'", FrameLayout.class);
        moveTopView = view;
        view.setOnClickListener(new TypeMoveTopClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleLayout = null;
        target.mBack = null;
        target.mTitleImg = null;
        target.mTitleText = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;

        // Detaching the listeners removes the views' references back to this binding and the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
