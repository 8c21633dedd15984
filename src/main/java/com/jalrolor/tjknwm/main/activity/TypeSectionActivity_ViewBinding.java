/*
 * Binds TypeSectionActivity's title bar, scroll view, indicator and pager fields by id, and gives
 * the back view a TypeSectionClickListener; unbind nulls those fields and removes that listener.
 * Every lookup is required, so the layout must contain each id with the expected type. Otherwise
 * construction fails with a message naming the field.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.indicator.MagicIndicator;
import com.jalrolor.jpkwt.R;

import app.ui.listener.TypeSectionClickListener;

public class TypeSectionActivity_ViewBinding implements Unbinder {
    public TypeSectionActivity target;

    /**
     * Only the back view gets a listener here, so it is the single view kept for unbind to detach.
     */
    public View backView;

    @UiThread
    public TypeSectionActivity_ViewBinding(TypeSectionActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_type_title_layout, "field 'mTitleLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.base_type_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.base_type_back, "field 'mBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new TypeSectionClickListener(this, target));
        target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.base_type_title_img, "field 'mTitleImg'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.base_type_title_text, "field 'mTitleText'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.base_type_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.base_type_magic_indictor, "field 'mIndicator'", MagicIndicator.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.base_type_viewpager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeSectionActivity target = this.target;
        // Throws on a repeat call because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleLayout = null;
        target.mBack = null;
        target.mTitleImg = null;
        target.mTitleText = null;
        target.mScrollView = null;
        target.mIndicator = null;
        target.mPager = null;

        // Removing the listener drops the view's link to this binding and the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
