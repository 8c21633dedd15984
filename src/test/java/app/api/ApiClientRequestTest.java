package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.core.bean.wxy.ConvertBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.Launcher;
import app.net.callback.JsonCallback;
import app.net.callback.json.ConvertCallback;
import shop.server.ShopServer;

/** The request helpers, sent through okhttputils to the stand-in server, answer what the callbacks read. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientRequestTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so state such as sent SMS codes does not carry into another
        // test.
        server = new ShopServer(0, Launcher.CATALOGUE);
        // The redirect can only come after the start, because the port is known only then.
        ApiClient.redirect("http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits, running the main looper where results are delivered, until value gives non-null. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // idle() runs what is already posted to the main looper, and the sleep lets the network
        // thread deliver more.
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Still null after 10 seconds fails the test with "no reply".
        assertNotNull("no reply", value.get());
        return value.get();
    }

    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        return await(ref::get);
    }

    /** The envelope's data on success, "failed:code:msg" otherwise. */
    static JsonCallback envelope(AtomicReference<String> ref) {
        return new JsonCallback() {
            @Override
            public void onSuccess(String data) {
                ref.set(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is written into the same reference, so await returns on either outcome
                // and the assertion shows which one came.
                ref.set("failed:" + code + ":" + msg);
            }
        };
    }

    private static List<String> ids(String data, String key) {
        List<String> ids = new ArrayList<>();
        for (Object o : JSON.parseArray(data)) ids.add(((JSONObject) o).getString(key));
        return ids;
    }

    @Test
    public void wareListsFollowListIdKeySortAndPage() throws Exception {
        AtomicReference<String> hot = new AtomicReference<>();
        ApiClient.requestWares(14, -1, 1, 0, 1, 500, envelope(hot)); // hot list by sales, descending
        assertEquals(List.of("501003", "302001", "301003", "502001", "301001", "501001"), ids(await(hot), "sid"));

        AtomicReference<String> dresses = new AtomicReference<>();
        ApiClient.requestWares(3, 301, 2, 1, 1, 500, envelope(dresses)); // 连衣裙 by price after coupon, ascending
        assertEquals(List.of("301003", "301001", "301002"), ids(await(dresses), "sid"));

        AtomicReference<String> secondPage = new AtomicReference<>();
        ApiClient.requestWares(15, 1505, 0, 0, 2, 2, envelope(secondPage));
        // With two per page, page 2 starts at the third ware of the list, and only one is left
        // there.
        assertEquals(List.of("502001"), ids(await(secondPage), "sid"));

        AtomicReference<String> daily = new AtomicReference<>();
        ApiClient.requestWares(22, 2201, 0, 0, 1, 1, envelope(daily)); // the daily pick
        JSONObject ware = JSON.parseArray(await(daily)).getJSONObject(0);
        assertEquals("301003", ware.getString("sid"));
        // The price is compared as a float with a tolerance, since 59.9 has no exact float value.
        assertEquals(59.9f, ware.getFloatValue("sprice"), 0.001f);
    }

    @Test
    public void categoriesBannersAndThemesAnswerTheirLists() throws Exception {
        AtomicReference<String> assorts = new AtomicReference<>();
        ApiClient.fetchAssortList(envelope(assorts));
        JSONArray list = JSON.parseArray(await(assorts));
        assertEquals(22, list.getJSONObject(0).getIntValue("key"));
        assertEquals(2201, list.getJSONObject(0).getJSONArray("children").getJSONObject(0).getIntValue("key"));

        AtomicReference<String> banners = new AtomicReference<>();
        ApiClient.requestBanners(envelope(banners));
        assertEquals(3, JSON.parseArray(await(banners)).size());

        AtomicReference<String> theme = new AtomicReference<>();
        ApiClient.requestMaterielList("4093", 1, 30, envelope(theme));
        List<TblmMaterielBean> items = JSON.parseArray(await(theme), TblmMaterielBean.class);
        assertEquals(2, items.size());
        assertEquals(Long.valueOf(501001L), items.get(0).getItemId());
        assertEquals(199f, Float.parseFloat(items.get(0).getZkFinalPrice()), 0.001f);
        assertNotNull(items.get(0).getVolume());
    }

    @Test
    public void convertLinkAnswersTheItemsLinksOrFails() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        ConvertCallback callback = new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                result.set(bean);
            }

            @Override
            public void onFailure(int code, Exception e) {
                result.set(code);
            }
        };
        ApiClient.convertLink("501001", callback);
        ConvertBean bean = (ConvertBean) await(result);
        assertTrue(bean.hascoupon);
        assertTrue(bean.getTbk_pwd().matches("￥\\w+￥"));
        assertTrue(bean.getCoupon_click_url().contains("501001"));

        // Cleared so that await waits for the second reply instead of returning the first.
        result.set(null);
        ApiClient.convertLink("999", callback);
        // An unknown item comes back through onFailure with code 1.
        assertEquals(1, await(result));
    }

    @Test
    public void cityLookupAnswersTheCallersOwnAddress() throws Exception {
        AtomicReference<String> raw = new AtomicReference<>();
        // The city reply is read raw, not through the data envelope the other helpers use.
        ApiClient.requestCity(new JsonCallback() {
            @Override
            public void onRawResponse(String response) {
                raw.set(response);
            }
        });
        JSONObject city = JSON.parseObject(await(raw));
        // The server answers with the caller's own address, which is loopback here.
        assertEquals("127.0.0.1", city.getString("cip"));
        assertEquals("本机", city.getString("cname"));
    }

    @Test
    public void smsCodeGoesToAValidPhoneOnly() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        ApiClient.sendSmsCode("13800000001", "jpkwt", envelope(sent));
        assertEquals("", await(sent));
        // The server keeps the code it sent for each phone, so the test can read it back.
        assertTrue(server.smsCode("13800000001").matches("\\d{6}"));

        AtomicReference<String> refused = new AtomicReference<>();
        ApiClient.sendSmsCode("12345", "jpkwt", envelope(refused));
        // A number that is not a valid phone fails with code 0.
        assertTrue(await(refused).startsWith("failed:0:"));
    }
}
