package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.R;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.activity.BaseActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.Launcher;
import app.db.store.WareRepo;

/** Get coupon / buy: the converted short link handed to Taobao, the market prompt, the ware's own links. */
@RunWith(RobolectricTestRunner.class)
public class GetCouponTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    static void installTaobao(Activity activity) {
        // Registers a Taobao package with the activity's package manager, so the app finds Taobao
        // installed and hands links to it.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        shadowOf(activity.getPackageManager()).installPackage(taobao);
    }

    /** Taobao in front stops the screen, which ends its countdown. */
    static void stop(BaseActivity screen) {
        // Pushing `STOP` into the lifecycle subject ends work bound to the screen's lifecycle,
        // such as its countdown. Each test stops the screens it opened.
        screen.lifecycleSubject.onNext(ActivityEvent.STOP);
    }

    static Intent opened(Activity activity) {
        // The one-element array lets the lambda keep the intent it found. `getNextStartedActivity`
        // removes each intent it returns, so the found intent must be kept from that same call.
        Intent[] started = new Intent[1];
        Launcher.run(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 8000);
        return started[0];
    }

    @Test
    public void couponConvertsTheLinkOpensTaobaoAndKeepsTheLinks() {
        DetailActivity detail = ProductDetailTest.openHotWare(0);
        installTaobao(detail);
        detail.mPurchase.performClick();
        assertTrue(detail.shareDialog.dialog.isShowing());
        Intent taobao = opened(detail);
        assertEquals("com.taobao.browser.BrowserActivity", taobao.getComponent().getClassName());
        String link = taobao.getDataString();
        // After conversion Taobao gets the short link, not the ware's own coupon link.
        assertTrue(link, link.startsWith("https://s.shop.example/"));
        // the converted links are kept on the ware in the store
        Launcher.run(() -> link.equals(ProductDetailTest.stored(WareBean.class, "301001").getCrslink()), 3000);
        WareBean kept = ProductDetailTest.stored(WareBean.class, "301001");
        assertEquals("https://uland.shop.example/coupon?id=301001&pid=mm_jpkwt", kept.getCrllink());
        assertTrue(kept.getCrtoken().startsWith("￥"));
        // the coupon banner then opens the short link at once
        shadowOf(detail).clearNextStartedActivities();
        detail.couponView.performClick();
        assertEquals(link, shadowOf(detail).getNextStartedActivity().getDataString());
        stop(detail);
    }

    @Test
    public void withoutTaobaoTheMarketIsOfferedAndAFailedConversionOpensTheWaresOwnLink() {
        // the server knows neither ware, so the conversion fails
        DetailActivity coupon = ProductDetailTest.open("{\"sid\":\"880011\",\"simgs\":\"http://img/c.jpg\",\"coupon\":5,"
                + "\"cllink\":\"https://uland.shop.example/coupon?id=880011\",\"sllink\":\"https://item.shop.example/item.htm?id=880011\"}");
        coupon.mPurchase.performClick();
        // Waits for the prompt: the newest dialog, and one that holds an `update_msg` view.
        Launcher.run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_msg) != null, 5000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("手机淘宝App未安装,请到应用市场安装", ((TextView) prompt.findViewById(R.id.update_msg)).getText().toString());
        prompt.findViewById(R.id.update_btn).performClick();
        assertEquals("market://details?id=com.taobao.taobao", opened(coupon).getDataString());
        // with Taobao: the coupon link of a ware with a coupon, the item link of one without
        installTaobao(coupon);
        coupon.mPurchase.performClick();
        // With Taobao present and conversion failing, a ware with a coupon (5 here) opens its
        // `cllink`.
        assertEquals("https://uland.shop.example/coupon?id=880011", opened(coupon).getDataString());
        DetailActivity plain = ProductDetailTest.open("{\"sid\":\"880012\",\"simgs\":\"http://img/d.jpg\",\"coupon\":0,"
                + "\"cllink\":\"\",\"sllink\":\"https://item.shop.example/item.htm?id=880012\"}");
        plain.couponView.performClick();
        // With coupon 0 and an empty `cllink`, the ware's `sllink` is opened instead.
        assertEquals("https://item.shop.example/item.htm?id=880012", opened(plain).getDataString());
        stop(coupon);
        stop(plain);
    }

    @Test
    public void convertedLinksAreKeptWhereTheReplyHasNone() {
        WareRepo repo = new WareRepo();
        WareBean ware = JSON.parseObject("{\"sid\":\"880031\",\"crllink\":\"https://uland.shop.example/old\"}", WareBean.class);
        // The ware is stored first with an old `crllink`. `updateLinks` then passes an empty
        // `crllink`, which must not overwrite it.
        repo.realm.executeTransactionAsync(db -> WareRepo.saveWare(ware, db));
        repo.updateLinks("880031", "https://s.shop.example/new", "", "￥T￥");
        // The token being set shows the update has been applied. Only then are the three fields
        // compared.
        Launcher.run(() -> ProductDetailTest.stored(WareBean.class, "880031").getCrtoken() != null, 2000);
        WareBean kept = ProductDetailTest.stored(WareBean.class, "880031");
        assertEquals("https://s.shop.example/new", kept.getCrslink());
        assertEquals("https://uland.shop.example/old", kept.getCrllink());
        assertEquals("￥T￥", kept.getCrtoken());
    }
}
