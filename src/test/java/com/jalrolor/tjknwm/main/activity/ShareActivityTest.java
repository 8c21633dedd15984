package com.jalrolor.tjknwm.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.jalrolor.jpkwt.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.Launcher;
import app.util.AppUtils;

/** Sharing the app: the bundled picture shown and written as a file, handed to QQ, Qzone, WeChat and Moments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    @Test
    public void mineShareRowShowsThePictureAndSavesIt() throws Exception {
        HomeActivity home = Launcher.homeWithPermissions();
        // This tab holds the Mine rows; the share row is clicked only after it has had time to
        // show.
        home.findViewById(R.id.bottom_menu_tab_msg).performClick();
        Launcher.run(() -> false, 500);
        home.findViewById(R.id.center_vmenu_share).performClick();
        ShareActivity share = (ShareActivity) Launcher.next(home);
        Launcher.run(() -> false, 200);
        Launcher.save(share, "share");
        BitmapDrawable shown = (BitmapDrawable) share.img.getDrawable();
        assertTrue(shown.getBitmap().getWidth() > 0);

        // The file name is the md5 of the package name plus the day as yyyy_MM_dd, then ".png", so
        // it stays the same all day.
        String name = AppUtils.md5(share.getPackageName() + AppUtils.formatDate("yyyy_MM_dd")) + ".png";
        File file = new File(share.getShareDir(), name);
        // The file must not exist yet, so the size check below proves the save button wrote it.
        assertFalse(file.exists());
        share.findViewById(R.id.share_save).performClick();
        assertTrue(file.length() > 0);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The newest broadcast must be the media-scanner request for the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    @Test
    public void eachWayHandsThePictureOverOrAsksForTheApp() throws Exception {
        ShareActivity share = (ShareActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        File file = new File(share.getShareDir(), share.fileName);

        // nothing installed (an intent no app takes fails, as on a phone): each way asks for its app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(share, R.id.share_pyq);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The Moments button writes the picture file even when WeChat is missing.
        assertTrue(file.isFile());
        click(share, R.id.share_wx);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        click(share, R.id.share_qq);
        assertEquals("请先安装手机QQ", ShadowToast.getTextOfLatestToast());
        // QQ and Qzone show the same text, so the toast is cleared first; otherwise the Qzone
        // check would pass on the QQ toast.
        ShadowToast.reset();
        click(share, R.id.share_qzone);
        assertEquals("请先安装手机QQ", ShadowToast.getTextOfLatestToast());
        // None of the four buttons started an activity while no app was installed.
        assertNull(shadowOf(share).getNextStartedActivity());

        // WeChat and QQ installed: they get the picture, Moments and Qzone (without the Qzone app) open them
        install("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        install("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        click(share, R.id.share_wx);
        assertSent(shadowOf(share).getNextStartedActivity(), "com.tencent.mm", file, null);
        click(share, R.id.share_qq);
        assertSent(shadowOf(share).getNextStartedActivity(), "com.tencent.mobileqq", file, null);
        // Moments, and Qzone without the Qzone app, are checked only for the package that opens.
        click(share, R.id.share_pyq);
        assertEquals("com.tencent.mm", shadowOf(share).getNextStartedActivity().getComponent().getPackageName());
        click(share, R.id.share_qzone);
        assertEquals("com.tencent.mobileqq", shadowOf(share).getNextStartedActivity().getComponent().getPackageName());
        // Once the Qzone app is present, Qzone gets the picture and is the only way given the
        // "[淘券优选]" text.
        install("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
        click(share, R.id.share_qzone);
        assertSent(shadowOf(share).getNextStartedActivity(), "com.qzone", file, "[淘券优选]");

        click(share, R.id.share_back);
        assertTrue(share.isFinishing());
    }

    private static void click(ShareActivity share, int id) {
        share.findViewById(id).performClick();
        Launcher.run(() -> false, 20);
    }

    private static void assertSent(Intent intent, String pkg, File file, String text) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(pkg, intent.getComponent().getPackageName());
        assertEquals(Uri.fromFile(file), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An installed app with its launcher activity and the activity that takes shared pictures. */
    private static void install(String pkg, String sharing) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        // The ".Main" name is made up; only its launcher filter matters.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        ComponentName share = new ComponentName(pkg, sharing);
        pm.addActivityIfNotPresent(share);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("image/*");
        pm.addIntentFilterForActivity(share, send);
    }
}
