package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.CollectActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.ShareBaobeiActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.Launcher;
import app.db.store.WareRepo;

/** Sharing a product from Detail or a favourite: the share sheet, the clipboard, the QR poster handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareProductTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    /** The share sheet once it is the latest dialog shown. */
    static Dialog sheet() {
        // The sheet can open after a link conversion; this waits until the latest dialog is
        // showing and holds the share buttons.
        Launcher.run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_link) != null, 5000);
        return ShadowDialog.getLatestDialog();
    }

    static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Null while nothing has been copied.
        return clipboard.getPrimaryClip() == null ? null : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Presses the poster's button; returns what it started, or null. */
    static Intent press(ShareBaobeiActivity poster) {
        // Clears earlier starts so only this press's intent is returned.
        shadowOf(poster).clearNextStartedActivities();
        touch(poster);
        Intent[] started = new Intent[1];
        // The array carries the intent out of the lambda. Saving starts nothing and finishes the
        // poster, so finishing also ends the wait.
        Launcher.run(() -> (started[0] = shadowOf(poster).getNextStartedActivity()) != null || poster.isFinishing(), 5000);
        return started[0];
    }

    static void touch(ShareBaobeiActivity poster) {
        // Down at 0 ms and up at 10 ms make a short tap.
        poster.btnLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        poster.btnLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Runs the app until the poster's waiting dialog has closed. */
    static void shared(ShareBaobeiActivity poster) {
        // progressDialog exists only after a press; the wait ends when its dialog has closed.
        Launcher.run(() -> poster.progressDialog != null && !poster.progressDialog.dialog.isShowing(), 5000);
        assertFalse(poster.progressDialog.dialog.isShowing());
    }

    /** The text of the QR code in the poster file. */
    static String qrText(File png) throws Exception {
        BufferedImage qr = ImageIO.read(png);
        // ARGB pixels, row after row, with the image width as the scan width.
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void shareFromDetailConvertsCopiesAndPostsAQrPosterToWechat() throws Exception {
        DetailActivity detail = ProductDetailTest.openHotWare(2);
        detail.mShare.performClick();
        sheet().findViewById(R.id.dialog_share_link).performClick();
        String link = detail.ware.getCrslink();
        // The link is the failure message, so a wrong prefix shows its value.
        assertTrue(link, link.startsWith("https://s.shop.example/"));
        assertEquals(link, clip());
        // the links are on the ware now: the sheet opens at once
        detail.mShare.performClick();
        sheet().findViewById(R.id.dialog_share_token).performClick();
        assertEquals(detail.ware.getCrtoken(), clip());
        assertTrue(clip().startsWith("￥"));
        detail.mShare.performClick();
        sheet().findViewById(R.id.dialog_share_wechat).performClick();
        ShareBaobeiActivity poster = (ShareBaobeiActivity) Launcher.next(detail);
        Launcher.run(() -> false, 300);
        Launcher.save(poster, "share-poster");
        // The first five characters come before the title.
        assertEquals("纯棉短袖T恤 男女同款", poster.title.getText().toString().substring(5));
        Intent wechat = press(poster);
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        File png = new File(((Uri) wechat.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The poster file is drawn at the width of imageLayout.
        assertEquals(poster.imageLayout.getWidth(), ImageIO.read(png).getWidth());
        // The QR code carries the short link that was copied.
        assertEquals(link, qrText(png));
        GetCouponTest.stop(detail);
    }

    @Test
    public void favouriteWithoutLinksIsConvertedAndPostersGoToQqOrTheGallery() throws Exception {
        WareBean ware = JSON.parseObject("{\"sid\":\"501002\",\"sname\":\"头戴式耳机 无线蓝牙\",\"simgs\":\"http://img/e1.jpg,http://img/e2.jpg\","
                + "\"sprice\":259,\"coupon\":40,\"collected\":true,\"dtime\":\"2024-01-01 10:00:00\"}", WareBean.class);
        WareRepo repo = new WareRepo();
        repo.realm.executeTransactionAsync(db -> WareRepo.saveWare(ware, db));
        CollectActivity favourites = (CollectActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        Launcher.run(() -> favourites.mRecyclerView.findViewHolderForAdapterPosition(0) != null, 5000);
        favourites.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyc_collection_share).performClick();
        sheet().findViewById(R.id.dialog_share_qq).performClick();
        // The converted links are written to the stored ware.
        Launcher.run(() -> ProductDetailTest.stored(WareBean.class, "501002").getCrslink() != null, 3000);
        assertTrue(ProductDetailTest.stored(WareBean.class, "501002").getCrtoken().startsWith("￥"));
        ShareBaobeiActivity poster = (ShareBaobeiActivity) Launcher.next(favourites);
        // The QQ button opens the poster with channel 1.
        assertEquals(1, poster.channel);
        // a poster that cannot be drawn: a failure toast, and the waiting dialog closes
        poster.imageLayout.setWillNotCacheDrawing(true);
        touch(poster);
        shared(poster);
        assertEquals("分享图片失败", ShadowToast.getTextOfLatestToast());
        poster.imageLayout.setWillNotCacheDrawing(false);
        assertEquals("com.tencent.mobileqq", press(poster).getComponent().getPackageName());
        // a ware the server cannot convert: no sheet, a toast
        DetailActivity unknown = ProductDetailTest.open("{\"sid\":\"880022\",\"simgs\":\"http://img/g.jpg\"}");
        unknown.mShare.performClick();
        Launcher.run(() -> "获取图文信息失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("获取图文信息失败", ShadowToast.getTextOfLatestToast());
        // a ware with its own token and only the long link: the sheet at once; "无" is no token to copy
        DetailActivity detail = ProductDetailTest.open("{\"sid\":\"880021\",\"sname\":\"长链宝贝\",\"simgs\":\"http://img/f.jpg\",\"ctoken\":\"￥own￥\","
                + "\"crllink\":\"https://uland.shop.example/coupon?id=880021\",\"crtoken\":\"无\"}");
        detail.mShare.performClick();
        Dialog sheet = sheet();
        sheet.findViewById(R.id.dialog_share_token).performClick();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.dialog_share_link).performClick();
        assertEquals("https://uland.shop.example/coupon?id=880021", clip());
        detail.mShare.performClick();
        sheet().findViewById(R.id.dialog_share_save).performClick();
        ShareBaobeiActivity saver = (ShareBaobeiActivity) Launcher.next(detail);
        // Saving starts nothing; the press returns once the poster is finishing.
        press(saver);
        assertTrue(saver.isFinishing());
        shared(saver);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The saved file's QR code holds the long link.
        assertEquals("https://uland.shop.example/coupon?id=880021", qrText(saver.shareFile));
        GetCouponTest.stop(unknown);
        GetCouponTest.stop(detail);
        GetCouponTest.stop(favourites);
    }
}
