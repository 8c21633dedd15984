/*
 * Shows a page in a WebView under a title bar. initDimens takes the title and link from the
 * intent; initData sizes the back button, strips the built-in zoom buttons, enables JavaScript and
 * wide viewport, installs LocalHtmlWebClient and loads the link if non-empty.
 */
package com.jalrolor.tjknwm.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;
import app.shop.main.ui.listener.LocalHtmlWebClient;

import java.lang.reflect.Field;

public class LocalHtmlActivity extends BaseActivity {
	public ImageView mBack;
	public TextView mTitle;
	public WebView mWebView;
	public String title;
	public String link;

	/**
	 * Built at field initialization with this activity and installed on the WebView in initData.
	 */
	public WebViewClient webClient = new LocalHtmlWebClient(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_local_html;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initDimens() {
		super.initDimens();
		Intent intent = getIntent();
		if (intent != null) {
			// Absent extras leave title and link null; a null or empty link means nothing is
			// loaded.
			if (intent.hasExtra("title")) {
				this.title = intent.getStringExtra("title");
			}
			if (intent.hasExtra("link")) {
				this.link = intent.getStringExtra("link");
			}
		}
	}

	@Override
	public void initData() {
		int padding = iconSize / 3;
		RelativeLayout.LayoutParams backLayout = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
		mBack.setLayoutParams(backLayout);
		mBack.setPadding(padding, padding, padding, padding);
		mTitle.setText(title);
		try {
			// Swaps the WebView's private zoom controller for a new one whose zoom controls have
			// all child views removed, so no zoom buttons appear; if the field is missing or
			// access fails, the exception is ignored and the default behaviour stays.
			Field field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
			View localView = mZoomButtonsController.getZoomControls();
			ZoomControls zoomControl2;
			zoomControl2 = (ZoomControls) localView;
			zoomControl2.removeAllViews();
			field.set(mWebView, mZoomButtonsController);
		} catch (Exception ignore) { }
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setUseWideViewPort(true);
		//启用JavaScript权限
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(true);
		mWebView.setWebViewClient(webClient);
		if (!TextUtils.isEmpty(link)) {
			mWebView.loadUrl(link);
		}
	}

	@Override
	public void checkClipboard() { }

	public void onClick(View v) {
		finish();
	}
}
