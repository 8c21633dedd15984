package app.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.net.callback.SilentErrorCallback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.ByteString;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The app's static helper: requests to the shop server, token signing, image loading, prices,
 * clipboard, preferences, status bar, image sharing, permissions and statistics.
 */
public class ApiClient {

    /**
     * Sent as "vscode" by both getEventParams and report, so both carry the same value only while
     * both read this constant.
     */
    private static final String VSCODE = "1005";

    // 剪切板, set by the first copy or markClosed
    public static ClipboardManager clipboard;

    /**
     * Sends every later request to the given address (scheme, host and port, e.g.
     * "http://127.0.0.1:8080") instead of the host written in its URL; path and form stay.
     */
    public static void redirect(String address) {
        // An address HttpUrl cannot parse gives null here, and every later request then fails
        // inside the interceptor rather than in this call.
        final HttpUrl target = HttpUrl.parse(address);
        // Replaces the client every later OkHttpUtils request uses; a second call replaces the
        // first redirect rather than stacking on it.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // With no port in the address, HttpUrl supplies the scheme's default port: 80 for
            // http, 443 for https.
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build());
    }

    /**
     * The hidden strings stay as they are written: this returns its argument unchanged.
     */
    public static String decode(String text) {
        return text;
    }

    // ---------------------------------------------------------------- requests

    private static PostFormBuilder post(String url) {
        // A fresh form-POST builder per call, so parameters never carry over from one request to
        // the next.
        return new PostFormBuilder().url(url);
    }

    // 分类列表
    public static void fetchAssortList(Callback callback) {
        post("https://api.shopapp.example/shop/api/v1/assorts/list").build().execute(callback);
    }

    // 轮播图
    public static void requestBanners(Callback callback) {
        post("https://api.shopapp.example/shop/api/v1/activitys/banners").build().execute(callback);
    }

    /**
     * Wares of list ltype (14 hot, 15 home tabs, 22 daily pick, or a category key) narrowed by
     * key (-1 for all); stype 0 综合, 1 销量, 2 价格, 3 券额; sorder 0 descending, 1 ascending.
     */
    public static void requestWares(int ltype, int key, int stype, int sorder, int pageNum, int pageSize, Callback callback) {
        // Every value goes as a form string, e.g. key -1 is sent as "-1".
        post("https://api.shopapp.example/shop/api/v1/shops/wares")
                .addParams("ltype", ltype + "")
                .addParams("key", key + "")
                .addParams("stype", stype + "")
                .addParams("sorder", sorder + "")
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build().execute(callback);
    }

    // 主题(物料)列表
    public static void requestMaterielList(String materielId, int pageNum, int pageSize, Callback callback) {
        post("https://api.shopapp.example/shop/api/v1/materiels/list")
                .addParams("mid", materielId)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build().execute(callback);
    }

    // 转链: coupon links and Taobao password of one item
    public static void convertLink(String sid, Callback callback) {
        post("https://api.goods-search.example/shop/api/v2/helps/convert")
                .addParams("sid", sid)
                .build().execute(callback);
    }

    /**
     * Shop info (seller, images) when shopMode is true, the detail images otherwise.
     */
    public static void requestItemDetail(String sid, int mtype, boolean shopMode, Callback callback) {
        post("https://api.goods-search.example/shop/api/v2/helps/detail")
                .addParams("sid", sid)
                .addParams("mtype", mtype + "")
                .addParams("dtype", shopMode ? "1" : "0")
                .build().execute(callback);
    }

    /**
     * Looks up the caller's IP and its city; the raw reply is {"cip":…,"cid":…,"cname":…}.
     */
    public static void requestCity(Callback callback) {
        post("https://api.shop.example/app/api/v1/clients/city").build().execute(callback);
    }

    // 发送短信验证码
    public static void sendSmsCode(String phone, String appName, Callback callback) {
        post("https://api.backend.example/svc/api/v2/app/user/sms")
                .addParams("phone", phone)
                .addParams("app", appName)
                .build().execute(callback);
    }

    /**
     * Request token: md5 (lower-case hex) of the values joined in the given order; the server
     * joins the same values in the same order.
     */
    public static String sign(String... values) {
        // Values are joined with no separator and null counts as "", so ("ab", "c"), ("a", "bc")
        // and ("a", null, "bc") all give the same token.
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            builder.append(value == null ? "" : value);
        }
        // Always 32 lower-case hex characters.
        return ByteString.encodeUtf8(builder.toString()).md5().hex();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---------------------------------------------------------------- images (Glide)

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * Crops to the view and rounds the corners whose flag is set (top-left, top-right,
     * bottom-left, bottom-right) by 5dp.
     */
    public static void loadImage(Context context, String url, boolean topLeft, boolean topRight,
                                 boolean bottomLeft, boolean bottomRight, ImageView view) {
        // 5dp in pixels, e.g. density 3.0 gives a 15px radius.
        loadCorners(context, url, 5 * context.getResources().getDisplayMetrics().density, topLeft, topRight, bottomLeft, bottomRight, view);
    }

    public static void loadRoundImage(Context context, float radius, String url, ImageView view) {
        loadCorners(context, url, radius, true, true, true, true, view);
    }

    public static void loadRoundImage(Context context, int resId, float radius, boolean topLeft, boolean topRight,
                                      boolean bottomLeft, boolean bottomRight, ImageView view) {
        loadCorners(context, resId, radius, topLeft, topRight, bottomLeft, bottomRight, view);
    }

    // model is a url or a resource id, loaded at size x size pixels
    public static void loadSizedImage(Context context, Object model, int size, ImageView view) {
        // Glide decodes at this size instead of the view's measured size.
        Glide.with(context).load(model).apply(new RequestOptions().override(size, size)).into(view);
    }

    private static void loadCorners(Context context, Object model, float radius, boolean topLeft, boolean topRight,
                                    boolean bottomLeft, boolean bottomRight, ImageView view) {
        // The crop runs first so the corners are cut on the cropped image. GranularRoundedCorners
        // takes top-left, top-right, bottom-right, bottom-left, so the last two flags swap places
        // here.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                new GranularRoundedCorners(topLeft ? radius : 0, topRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0)));
        Glide.with(context).load(model).apply(options).into(view);
    }

    // ---------------------------------------------------------------- prices

    // 券后价: price less coupon, exact to the cent
    public static float couponPrice(float price, float coupon) {
        // Going through Float.toString keeps the decimal the float prints as, e.g. 19.9 less 5
        // gives 14.9. A coupon above the price gives a negative result, and nothing clamps it.
        return new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(coupon))).floatValue();
    }

    // yuan with two decimals, e.g. 12.5 gives "12.50"
    public static String formatPrice(float price) {
        // DecimalFormat rounds half-even by default, e.g. 1.005 gives "1.00" and 1.015 gives
        // "1.02".
        return new DecimalFormat("0.00").format(new BigDecimal(Float.toString(price)));
    }

    // ---------------------------------------------------------------- clipboard and preferences

    public static void copyText(Context context, String text) {
        // Kept in the static field, so later readers of clipboard see this manager.
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Keeps the clipboard text the smart-search dialog was closed on, so the same text does not
     * open it again.
     */
    public static void markClosed(Activity activity) {
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clip, or a first item with no text, is stored as "".
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        putValue(activity, "clip_closed", text == null ? "" : text.toString());
    }

    public static void putValue(Context context, String key, String value) {
        // All putValue overloads write to the preferences file named after the package; apply
        // writes in the background and does not report failure.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String key, long value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    // 新功能引导的进度
    public static void saveGuideState(Context context, int state) {
        putValue(context, "guide_state", state);
    }

    // 消息弹窗状态: 0 shown, 2 closed, per message
    public static void saveMessageState(Context context, int state, String sid) {
        // One key per message, e.g. sid "42" is stored under "message_state_42".
        putValue(context, "message_state_" + sid, state);
    }

    // 退出弹窗状态
    public static void saveState(Context context, int state) {
        putValue(context, "exit_state", state);
    }

    // ---------------------------------------------------------------- status bar

    // content draws under a transparent status bar
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would override setStatusBarColor, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to take effect at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORed into the current flags, so bits set elsewhere, such as light mode, survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0 is fully transparent ARGB.
        window.setStatusBarColor(0);
    }

    // light mode: dark icons and text on a light status bar
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; every other flag is kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    // ---------------------------------------------------------------- sharing

    public static void shareImageToQQ(Activity activity, File file, boolean checkInstalled) {
        shareImage(activity, file, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity",
                null, checkInstalled ? "请先安装手机QQ" : null);
    }

    public static void shareImageToWechat(Activity activity, File file, boolean checkInstalled) {
        shareImage(activity, file, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI",
                null, checkInstalled ? "请先安装微信" : null);
    }

    public static void shareImageToQzone(Activity activity, File file, String text) {
        shareImage(activity, file, "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity",
                text, "请先安装QQ空间");
    }

    // missing: the toast shown when the app is not installed, or null for none
    private static void shareImage(Activity activity, File file, String pkg, String cls, String text, String missing) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An explicit component opens no chooser. If the app is missing or has no such activity,
        // startActivity throws and the catch below handles it.
        intent.setComponent(new ComponentName(pkg, cls));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        // The target app opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // With missing null the failure only reaches the log, e.g. shareImageToQQ with
            // checkInstalled false.
            if (missing != null) Toast.makeText(activity, missing, Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------------------------------- permissions (EasyPermissions)

    public static boolean hasPermissions(Context context, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object host) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, host);
    }

    // runs the host's @AfterPermissionGranted methods
    public static void afterPermissionGranted(Object host) {
        // getDeclaredMethods sees only the host's own class, not its superclasses, in no fixed
        // order. Every annotated no-argument method runs, whatever the request code.
        for (Method method : host.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(AfterPermissionGranted.class) && method.getParameterTypes().length == 0) {
                try {
                    // Lets private annotated methods run.
                    method.setAccessible(true);
                    method.invoke(host);
                } catch (Exception e) {
                    // One failing method does not stop the rest.
                    e.printStackTrace();
                }
            }
        }
    }

    // ---------------------------------------------------------------- statistics

    // channel, device and version, for the Umeng events the screens send themselves
    public static Map<String, String> getEventParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("package", context.getPackageName());
        params.put("vscode", VSCODE);
        // A new formatter per call, since SimpleDateFormat is not thread-safe. The date uses the
        // device's default time zone.
        params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return params;
    }

    // counts the numbered event with Umeng
    public static void countEvent(Context context, int id) {
        try {
            // The id goes as text, e.g. 1301 becomes "1301"; any exception is only logged, so
            // counting never breaks the caller.
            MobclickAgent.onEvent(context, String.valueOf(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an event code with its value (e.g. "1301" and the keyword searched) to the
     * server's statistics, beside the daily-active report; the reply is not used.
     */
    public static void report(String code, String value) {
        post("https://api.shop.example/app/api/v1/datas/event")
                .addParams("code", code)
                .addParams("value", value == null ? "" : value)
                .addParams("vscode", VSCODE)
                .build().execute(new SilentErrorCallback());
    }

    public static void report(int code, String value) {
        report(String.valueOf(code), value);
    }
}
