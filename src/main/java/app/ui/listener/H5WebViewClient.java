/*
 * Drives the H5 page activity's progress bar from WebView events and notifies the activity before
 * each navigation. The progress value is kept in the activity. Page start and resource loads raise
 * it by small random steps, and page finish sets it to 100. A countdown of 2 then hides the bar,
 * and this countdown is cut short if the activity is destroyed first.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.jalrolor.tjknwm.main.activity.H5PageActivity;

import app.util.AppUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class H5WebViewClient extends WebViewClient {
    public final H5PageActivity activity;
    public H5WebViewClient(H5PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // advance the fake progress while resources load, capped before completion
        if (this.activity.progress <= 90) {
            // For example, from 88 a step of 3 gives 91. After that, further resource loads no
            // longer move the bar.
            this.activity.progress = this.activity.progress + AppUtils.randomInt(1, 5);
            this.activity.resetProgress();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progress = 100;
        this.activity.resetProgress();
        AppUtils.countdown(2, new H5ProgressCallback(this)).compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Page start adds a step without the 90 check and sets the bar directly instead of calling
        // resetProgress.
        this.activity.progress = this.activity.progress + AppUtils.randomInt(1, 5);
        this.activity.mProgressBar.setProgress(this.activity.progress);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels the load on any SSL certificate error, so pages with such an error are not
        // shown.
        handler.cancel();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // Each navigation notifies the activity first. If that call throws, returning true
            // stops the WebView from loading the URL.
            H5PageActivity.onUrlLoading(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            H5PageActivity.onUrlLoading(this.activity);
            // Loads the URL in this same view, so the WebView is told not to load it again.
            view.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return true;
    }
}
