package com.jalrolor.tjknwm.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.jalrolor.jpkwt.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.Launcher;
import app.api.ApiClient;
import app.ui.listener.H5WebViewClient;
import app.util.AppUtils;

/** The web page screen: opened from Home's and Mine's guide entries, its progress bar, back and image saving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5PageActivityTest {

    /**
     * One server is started for the whole class and shared by every test.
     */
    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    @Test
    public void homeAndMineGuidesOpenTheirPages() throws Exception {
        HomeActivity home = Launcher.homeWithPermissions();
        // The condition never holds, so this only waits out the 500 ms while the home screen
        // settles.
        Launcher.run(() -> false, 500);
        home.findViewById(R.id.home_header_sqgl).performClick();
        H5PageActivity page = (H5PageActivity) Launcher.next(home);
        Launcher.save(page, "h5-sqgl");
        assertEquals("省钱攻略", page.mTitle.getText().toString());
        ShadowWebView web = shadowOf(page.mWebView);
        // The savings guide loads the decoded link from AppUtils unchanged.
        assertEquals(AppUtils.getThirdDecoded(), web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof H5WebViewClient);
        assertEquals(View.VISIBLE, page.mProgressBar.getVisibility());
        assertEquals(View.VISIBLE, page.mRefresh.getVisibility());
        page.findViewById(R.id.h5_page_back).performClick();
        assertTrue(page.isFinishing());

        Launcher.run(() -> false, 100);
        // This time is taken before the click, so the timestamp appended to the link cannot be
        // earlier.
        long before = System.currentTimeMillis();
        home.findViewById(R.id.home_header_zqgl).performClick();
        page = (H5PageActivity) Launcher.next(home);
        assertEquals("赚钱攻略", page.mTitle.getText().toString());
        String link = shadowOf(page.mWebView).getLastLoadedUrl();
        String base = ApiClient.decode("INMBCOnYIHn57cW1A3dzruR6A6/ILTGsGf2+qU6J6zM");
        assertTrue(link.startsWith(base));
        // The earning guide's link is a fixed base followed by the current time in milliseconds.
        assertTrue(Long.parseLong(link.substring(base.length())) >= before);

        home.findViewById(R.id.bottom_menu_tab_msg).performClick();
        Launcher.run(() -> false, 500);
        // The message tab's guide entry opens the same savings page with the same link as Home's.
        home.findViewById(R.id.center_vmenu_gonglue).performClick();
        page = (H5PageActivity) Launcher.next(home);
        assertEquals("省钱攻略", page.mTitle.getText().toString());
        assertEquals(AppUtils.getThirdDecoded(), shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void progressFollowsTheClientAndRefreshReloads() {
        H5PageActivity page = open(new Intent().putExtra("title", "帮助").putExtra("link", "http://help.shop.example/a"));
        WebView web = page.mWebView;
        H5WebViewClient client = (H5WebViewClient) shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "http://help.shop.example/a", null);
        // Starting a page sets the bar right away to a value above 5 and at most 10.
        assertTrue(page.mProgressBar.getProgress() > 5 && page.mProgressBar.getProgress() <= 10);
        client.onPageFinished(web, "http://help.shop.example/a");
        assertEquals(100, page.mProgressBar.getProgress());
        // At 100 the bar is hidden only after a delay, so wait up to 4 seconds for it to go.
        Launcher.run(() -> page.mProgressBar.getVisibility() == View.GONE, 4000);
        assertEquals(View.GONE, page.mProgressBar.getVisibility());

        // a link in the page opens in the same view, the bar starting again
        client.shouldOverrideUrlLoading(web, "http://help.shop.example/b");
        assertEquals("http://help.shop.example/b", shadowOf(web).getLastLoadedUrl());
        // A link inside the page loads in the same view and resets the bar to 5.
        assertEquals(5, page.mProgressBar.getProgress());
        assertEquals(View.VISIBLE, page.mProgressBar.getVisibility());

        page.findViewById(R.id.h5_page_refresh).performClick();
        // Refresh reloads the link the screen was opened with, not the last one loaded.
        assertEquals("http://help.shop.example/a", shadowOf(web).getLastLoadedUrl());

        // back walks the pages opened in the view, then closes the screen
        shadowOf(web).setCanGoBack(true);
        // While the view has history, back steps through it and leaves the screen open.
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // without the refresh flag neither the reload icon nor the bar shows; redirect hides the header
        H5PageActivity bare = open(new Intent().putExtra("link", "http://help.shop.example/c")
                .putExtra("refresh", false).putExtra("redirect", true));
        assertEquals(View.GONE, bare.headLayout.getVisibility());
        assertEquals(View.GONE, bare.mProgressBar.getVisibility());
        assertEquals("http://help.shop.example/c", shadowOf(bare.mWebView).getLastLoadedUrl());

        // an empty link opens no page
        AppUtils.startWebActivity(bare, H5PageActivity.class, "空链接", "", true);
        // startWebActivity starts nothing when the link is empty.
        assertNull(shadowOf(bare).getNextStartedActivity());
    }

    @Test
    public void longPressOnAnImageSavesIt() {
        H5PageActivity page = open(new Intent().putExtra("title", "获取订单号")
                .putExtra("link", "http://help.shop.example/order").putExtra("saveimage", true));
        ShadowWebView web = shadowOf(page.mWebView);
        // a long press on a plain link is left to the page
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://help.shop.example/x"));
        // Only image hits are handled. Returning false leaves the press to the page and shows no
        // dialog.
        assertFalse(longPress(page.mWebView));
        assertNull(ShadowDialog.getLatestDialog());

        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The image is saved to DCIM/Camera when that folder exists, otherwise to an "image"
        // folder. Deleting it first keeps a leftover from an earlier run from passing the check.
        File saved = new File(camera.isDirectory() ? camera : new File(Environment.getExternalStorageDirectory(), "image"), "share.png");
        saved.delete();
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "file:///android_asset/share.png"));
        // the first offer is cancelled, the second taken
        assertTrue(longPress(page.mWebView));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.jalrolor.core.R.id.dialog_save_cancel).performClick();
        // After cancel the dialog closes and nothing is written.
        Launcher.run(() -> false, 300);
        assertFalse(dialog.isShowing());
        assertFalse(saved.exists());
        assertTrue(longPress(page.mWebView));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.jalrolor.core.R.id.dialog_save_btn).performClick();
        // Saving does not finish at once, so the test waits up to 10 seconds for a non-empty file.
        Launcher.run(() -> saved.isFile() && saved.length() > 0, 10000);
        assertTrue(saved.length() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // without saveimage a long press on an image offers nothing
        H5PageActivity plain = open(new Intent().putExtra("link", "http://help.shop.example/order"));
        shadowOf(plain.mWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "file:///android_asset/share.png"));
        // Without the saveimage extra, even an image hit is left to the page.
        assertFalse(longPress(plain.mWebView));
    }

    /** The WebView's own long press does not run here; its long-click listener is what the press reaches. */
    private static boolean longPress(WebView web) {
        return shadowOf(web).getOnLongClickListener().onLongClick(web);
    }

    private static H5PageActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), H5PageActivity.class);
        // This sets the target class on the caller's intent and keeps its extras.
        return (H5PageActivity) Launcher.start(intent);
    }
}
