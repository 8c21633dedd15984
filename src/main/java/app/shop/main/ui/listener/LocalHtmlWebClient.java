package app.shop.main.ui.listener;

import android.webkit.WebViewClient;

import com.jalrolor.tjknwm.main.activity.LocalHtmlActivity;

/**
 * Web client of the local page screen. Being set on the WebView, it keeps every link the page
 * opens inside that WebView instead of handing it to a browser.
 */
public class LocalHtmlWebClient extends WebViewClient {
    public final LocalHtmlActivity activity;

    /**
     * No callback is overridden; the WebViewClient defaults decide how links load.
     */
    public LocalHtmlWebClient(LocalHtmlActivity activity) {
        this.activity = activity;
    }
}
