/*
 * Shows a web page in a WebView under an optional header bar with a back button, title and refresh
 * icon. initDimens reads intent extras for the title, address and the refresh, redirect and
 * image-saving flags. initData then uses those flags to lay out the header, configure the view and
 * start the load, so initDimens must run first. The refresh click and onUrlLoading both put the
 * shared progress field back to 5 and push it to the bar through resetProgress. With saving on, a
 * long press on an image opens a dialog whose button loads the picture as a bitmap through Glide
 * into a callback, and saveBitmapToFile can write a bitmap as a PNG to external storage.
 */
package com.jalrolor.tjknwm.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.jalrolor.jpkwt.R;

import app.module.core.dialog.DialogClickListener;
import app.dialog.exit.SaveImageDialog;
import app.util.AppUtils;
import app.view.dialog.DialogWindow;
import app.ui.listener.H5SaveImageCallback;
import app.ui.listener.H5WebViewClient;
import app.text.LayoutHelper;
import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class H5PageActivity extends BaseActivity
        implements View.OnLongClickListener {

    public ImageView mBack;

    public RelativeLayout headLayout;

    public TextView mTitle;

    public ProgressBar mProgressBar;

    public ImageView mRefresh;

    public WebView mWebView;

    public String title, url;

    /**
     * Value that resetProgress writes into the bar; 5 is both the start value and the value every
     * reset returns to.
     */
    public int progress = 5;

    /**
     * Defaults to true, so without the extra the refresh icon and the progress bar are both shown.
     */
    public boolean refresh = true;

    /**
     * When true, initData hides the whole header instead of laying it out.
     */
    public boolean redirect = false;

    public WebViewClient webViewClient;

    /**
     * Off by default; onLongClick opens the save dialog only when this is set.
     */
    public boolean saveImage = false;

    /**
     * The client is created with a reference to this activity before any view exists; initData
     * attaches it to the WebView.
     */
    public H5PageActivity() {
        this.webViewClient = new H5WebViewClient(this);
    }

    @Override
    public void initDimens() {
        super.initDimens();
        Intent intent = getIntent();
        // Each extra is read only when present, so missing keys keep the defaults above, and title
        // and url stay null without their extras.
        if (null != intent) {
            if (intent.hasExtra("title")) title = intent.getStringExtra("title");
            if (intent.hasExtra("link")) url = intent.getStringExtra("link");
            if (intent.hasExtra("refresh")) refresh = intent.getBooleanExtra("refresh", true);
            if (intent.hasExtra("redirect")) redirect = intent.getBooleanExtra("redirect", false);
            if (intent.hasExtra("saveimage")) saveImage = intent.getBooleanExtra("saveimage", false);
        }
    }

    @Override
    public void initData() {
        if (!redirect) {
            headLayout.setVisibility(View.VISIBLE);
            // The back button is a square of iconSize with a third of that as padding on every
            // side; for example, iconSize 90 gives a 90x90 button with 30 px of padding.
            int defaultSize = this.iconSize, defaultPadding = defaultSize / 3;
            RelativeLayout.LayoutParams params = LayoutHelper.relativeParams(defaultSize, defaultSize, RelativeLayout.CENTER_VERTICAL);
            mBack.setLayoutParams(params);
            mBack.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
            mTitle.setText(title);
            if (refresh) {
                // The refresh icon is a third of iconSize per side, aligned to the right edge with
                // a 50 px right margin and 40 px above and below.
                RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(defaultSize / 3, defaultSize / 3);
                rParams.setMargins(0, 40, 50, 40);
                rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mRefresh.setLayoutParams(rParams);
                mRefresh.setVisibility(View.VISIBLE);
            }
        } else headLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
        pParams.gravity = Gravity.CENTER_HORIZONTAL;
        pParams.setMargins(this.iconSize / 2, 30, this.iconSize / 2, 0);
        // The bar follows the refresh flag, so with refresh off no progress is shown even while
        // the page loads.
        if (refresh) mProgressBar.setVisibility(View.VISIBLE);
        else mProgressBar.setVisibility(View.GONE);
        // 用反射替换缩放控制器并清空其按钮，隐藏缩放控件
        try {
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController controller = new ZoomButtonsController(mWebView);
            ((ZoomControls) controller.getZoomControls()).removeAllViews();
            field.set(mWebView, controller);
        } catch (Exception e) {
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true); // 自适应分辨率
        webSettings.setJavaScriptEnabled(true); //开启JavaScript支持
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不走缓存，显示最新
        webSettings.setAppCacheEnabled(false); //不启用缓存
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕
        webSettings.setSupportZoom(false);  //取消屏幕缩放功能
        webSettings.setBuiltInZoomControls(true); //设置WebView内建支持缩放
        // Long presses on the page go to onLongClick, which acts only when saveImage is set.
        mWebView.setOnLongClickListener(this);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(webViewClient);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html_page;
    }

    @Override
    public void initEvents() {

    }

    /**
     * Dispatches the back and refresh icons by view id; any exception is printed and not passed
     * back to the click handler.
     */
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.h5_page_refresh:
                    // Refresh restarts the bar at 5 and reloads the same address; the reload is
                    // skipped if the view is gone or the address is empty.
                    this.progress = 5;
                    resetProgress();
                    mProgressBar.setVisibility(View.VISIBLE);
                    if (mWebView != null && !TextUtils.isEmpty(url)) mWebView.loadUrl(url);
                    break;
                case R.id.h5_page_back:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (saveImage) {
            // The hit test describes what lay under the touch. Only plain images and linked images
            // open the dialog; any other target returns false, so the press is not consumed.
            WebView.HitTestResult result = mWebView.getHitTestResult();
            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                String url = result.getExtra();
                final SaveImageDialog dialog = new SaveImageDialog(this);
                View.OnClickListener listener = v -> {
                    try {
                        // The file name is the last path segment of the image address: for
                        // a/b/pic.png it is pic.png. If the address ends in a slash, split drops
                        // the trailing empty piece, so the segment before it is used.
                        String name = url.split("/")[url.split("/").length - 1];
                        // Glide loads the address as a bitmap and delivers it to an
                        // H5SaveImageCallback built with this activity and the derived name.
                        Glide.get(this).getRequestManagerRetriever()
                                .get(this)
                                .asBitmap()
                                .load(url)
                                .into(new H5SaveImageCallback(this, name));
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showToast("保存失败");
                    }
                    // The dialog closes whether the load started or the catch above ran.
                    dialog.dismiss();
                };
                DialogWindow dialogWindow = dialog.dialog;
                // The save button gets its listener only when the dialog holds a window; otherwise
                // the dialog still shows, but this code wires nothing to the button.
                if (dialogWindow != null) {
                    dialogWindow.setClickListener(com.jalrolor.core.R.id.dialog_save_btn, new DialogClickListener(listener));
                }
                dialog.show();
                // Returning true consumes the long press so the WebView does not handle it as
                // well.
                return true;
            }
        }
        return false;
    }

    /**
     * Back returns through the pages opened inside the view before it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public final void resetProgress() {
        // Does nothing while the bar is unbound, either before binding or after unbind clears it.
        if (mProgressBar != null) mProgressBar.setProgress(this.progress);
    }

    /**
     * Called by the web client before each new URL loads: the bar starts again from 5, as the
     * refresh click does, and shows again when the refresh flag allows it.
     */
    public static void onUrlLoading(H5PageActivity activity) {
        activity.progress = 5;
        activity.resetProgress();
        if (activity.refresh && activity.mProgressBar != null) activity.mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Saves to DCIM/Camera if that folder exists, otherwise to an "image" folder on external
     * storage. The PNG quality argument has no effect on size because PNG is lossless. The stream is
     * closed even if compress throws.
     */
    public final void saveBitmapToFile(Bitmap bitmap,
                                       String name) throws IOException {
        String bitDir = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File dir = new File(bitDir);
        // If mkdirs fails to create the fallback folder, opening the stream below throws
        // FileNotFoundException, which reaches the caller as an IOException.
        if (!dir.exists() || !dir.isDirectory()) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            dir = new File(path);
            if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();
        }
        // A file of the same name in the chosen folder is overwritten.
        File file = new File(dir, name);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        // The success toast appears only after compress, flush and close all finish without
        // throwing.
        AppUtils.showToast("保存成功");
    }
}
