package com.jalrolor.tjknwm.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.fragment.TestFragment;

import java.io.InputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.Launcher;
import app.shop.main.ui.listener.LocalHtmlWebClient;

/** The agreement page and the about page from the Mine tab, the guide layout and the test page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaticPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    @Test
    public void mineRowsOpenTheAgreementAndAboutPages() throws Exception {
        HomeActivity home = Launcher.homeWithPermissions();
        home.findViewById(R.id.bottom_menu_tab_msg).performClick();
        Launcher.run(() -> false, 500);
        home.findViewById(R.id.center_vmenu_announce).performClick();
        LocalHtmlActivity local = (LocalHtmlActivity) Launcher.next(home);
        Launcher.save(local, "local-html");
        assertEquals("用户协议", local.mTitle.getText().toString());
        // The page is loaded through a file URL with four slashes; everything after
        // "android_asset/" is the asset's name.
        String link = shadowOf(local.mWebView).getLastLoadedUrl();
        assertEquals("file:////android_asset/announce.html", link);
        // Opening that asset, announce.html here, proves the page ships with the app.
        try (InputStream page = local.getAssets().open(link.substring(link.indexOf("android_asset/") + "android_asset/".length()))) {
            assertTrue(page.read() >= 0);
        }
        assertTrue(shadowOf(local.mWebView).getWebViewClient() instanceof LocalHtmlWebClient);
        local.findViewById(R.id.local_html_back).performClick();
        assertTrue(local.isFinishing());

        // The next row is clicked only after the closed page has had time to go.
        Launcher.run(() -> false, 100);
        home.findViewById(R.id.center_vmenu_about).performClick();
        InfoActivity info = (InfoActivity) Launcher.next(home);
        Launcher.save(info, "info");
        // "Ver:" plus the app's version name, so this expectation must follow each version bump.
        assertEquals("Ver:1.0.5", info.mVersion.getText().toString());
        assertEquals(info.getString(R.string.abt_title), info.mTitle.getText().toString());
        assertEquals(info.getString(R.string.abt_phone), info.mPhone.getText().toString());
        assertEquals(info.getString(R.string.abt_copyright), info.mBeian.getText().toString());
        assertNotNull(info.mIcon.getDrawable());
        info.findViewById(R.id.info_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void localPageWithoutLinkLoadsNothing() {
        LocalHtmlActivity local = (LocalHtmlActivity) Launcher.start(
                new Intent(RuntimeEnvironment.getApplication(), LocalHtmlActivity.class).putExtra("title", "说明"));
        assertEquals("说明", local.mTitle.getText().toString());
        // Without a link extra the page keeps its title and loads nothing.
        assertNull(shadowOf(local.mWebView).getLastLoadedUrl());
    }

    @Test
    public void guideLayoutShows() throws Exception {
        GonglueActivity guide = (GonglueActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), GonglueActivity.class));
        Launcher.save(guide, "gonglue");
        ArrayList<View> title = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // exactly one view may contain the guide title.
        guide.getWindow().getDecorView().findViewsWithText(title, guide.getString(R.string.gonglue), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // A height above zero shows the title was laid out, not just present.
        assertTrue(title.get(0).isShown() && title.get(0).getHeight() > 0);
    }

    @Test
    public void testPageShowsItsNumber() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int page : new int[]{2, 7}) {
            TestFragment fragment = new TestFragment();
            Bundle args = new Bundle();
            args.putInt("page", page);
            fragment.setArguments(args);
            // commitNow creates the fragment's view before the assertion reads it.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            assertEquals("Page " + page, ((TextView) fragment.getView().findViewById(R.id.test_page_text)).getText().toString());
        }
        // Arguments without "page" show "Page -1".
        TestFragment blank = new TestFragment();
        blank.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, blank).commitNow();
        assertEquals("Page -1", blank.textView.getText().toString());
    }
}
