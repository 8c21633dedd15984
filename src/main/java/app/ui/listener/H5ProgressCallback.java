/*
 * Countdown callback that hides the H5 page's progress bar when the countdown ends and ignores
 * every tick. It reaches the activity through the web view client.
 */
package app.ui.listener;

import android.view.View;

import app.util.TickCallback;

public class H5ProgressCallback extends TickCallback {
    public final H5WebViewClient page;
    public H5ProgressCallback(H5WebViewClient page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        this.page.activity.mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTick(Object object) {
    }
}
