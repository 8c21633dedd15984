/*
 * Binds a TypeFragment's header, status bar placeholder, search title, scroll view, tab indicator
 * and ViewPager from its root view by id. It also sets a TypeClickListener on the title view.
 * unbind sets those fields to null, removes the click listener, and can run only once.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.indicator.MagicIndicator;
import com.jalrolor.jpkwt.R;

import app.listeners.fragment.TypeClickListener;

public class TypeFragment_ViewBinding implements Unbinder {

    public TypeFragment target;

    /**
     * Kept so that unbind can still remove the click listener after the fragment's mTitle has been
     * cleared.
     */
    public View titleView;

    @UiThread
    public TypeFragment_ViewBinding(TypeFragment target, View source) {
        this.target = target;

        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.type_header_layout, "field 'headerLayout'", FrameLayout.class);
        target.placeHolder = Utils.findRequiredView(source, R.id.type_placeholder, "field 'placeHolder'");
        View view;
        // The title is first looked up as a plain View, so the same view can be cast into mTitle
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.type_title, "field 'mTitle' and method 'onClick'");
        target.mTitle = Utils.castView(view, R.id.type_title, "field 'mTitle'", TextView.class);
        titleView = view;
        // The listener is given both this binding and the fragment.
        view.setOnClickListener(new TypeClickListener(this,target));
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.type_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.type_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.magic_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeFragment target = this.target;
        // Fails on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerLayout = null;
        target.placeHolder = null;
        target.mTitle = null;
        target.mScrollView = null;
        target.mIndicator = null;
        target.mViewPager = null;

        // Removing the listener drops the view's references to the listener, which holds the
        // binding and the fragment.
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
