/*
 * Wires a LocalHtmlActivity to its layout the ButterKnife way. The constructor looks up the back
 * button, title and WebView by id and stores them in the activity's fields, and unbind later
 * clears them. Only the back button gets a click listener, so it is the only view this binding
 * keeps, to remove that listener later.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.ui.listener.LocalHtmlClickHandler;

public class LocalHtmlActivity_ViewBinding implements Unbinder {
  public LocalHtmlActivity target;

  public View viewBack;

  @UiThread
  public LocalHtmlActivity_ViewBinding(final LocalHtmlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is not in source, so a
    // layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.local_html_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.local_html_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new LocalHtmlClickHandler(this, target));
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.local_html_title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.local_html_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalHtmlActivity target = this.target;
    // A second unbind on the same binding fails fast here instead of nulling fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mWebView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
