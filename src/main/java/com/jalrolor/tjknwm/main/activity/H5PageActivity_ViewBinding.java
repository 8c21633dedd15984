/*
 * Binds the web page layout's header, title, icons, progress bar and WebView to the activity's
 * fields by id. It also gives the back and refresh icons click listeners built from this binding
 * and the activity. The constructor fails if any id is missing or its view has the wrong type, and
 * keeps the two clickable views so unbind can detach their listeners. unbind clears the activity's
 * view fields and this binding's references, and it may run only once.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.ui.listener.H5BackClickListener;
import app.ui.listener.H5RefreshClickListener;

public class H5PageActivity_ViewBinding implements Unbinder {

    public H5PageActivity target;

    public View backView;

    public View refreshView;

    @UiThread
    public H5PageActivity_ViewBinding(H5PageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the string names the field in that error.
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.h5_page_head_layout, "field 'headLayout'", RelativeLayout.class);
        View backView = Utils.findRequiredView(source, R.id.h5_page_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(backView, R.id.h5_page_back, "field 'mBack'", ImageView.class);
        // Kept so unbind can remove this view's click listener later.
        this.backView = backView;
        backView.setOnClickListener(new H5BackClickListener(this, target));
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.h5_page_title, "field 'mTitle'", TextView.class);
        View refreshView = Utils.findRequiredView(source, R.id.h5_page_refresh, "field 'mRefresh' and method 'onClick'");
        target.mRefresh = Utils.castView(refreshView, R.id.h5_page_refresh, "field 'mRefresh'", ImageView.class);
        this.refreshView = refreshView;
        refreshView.setOnClickListener(new H5RefreshClickListener(this, target));
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.h5_page_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_page_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5PageActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws here.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, resetProgress and onBackPressed in the activity find null fields and skip
        // their work.
        target.headLayout = null;
        target.mBack = null;
        target.mTitle = null;
        target.mRefresh = null;
        target.mProgressBar = null;
        target.mWebView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
    }
}
