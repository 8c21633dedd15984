/*
 * Chains two requests. The raw body of the first response must carry a cip field. That value is
 * posted as ip to the helps/like endpoint, together with paging, a random utoken and a signed
 * token, and the wrapped Callback receives the second result. A missing ip or a transport error on
 * the first request reaches the wrapped callback as onError. Only onRawResponse and
 * handleException are overridden, so the JsonCallback success and failure hooks that still run
 * afterwards do nothing.
 */
package app.net.callback;

import app.api.ApiClient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.CoreApplication;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import app.util.AppUtils;

public final class LikeHelpCallback extends JsonCallback {

    /**
     * Receives the second request's result and any error; when null, errors are dropped.
     */
    public final Callback callback;
    public final int pageNum;
    public final int pageSize;

    /**
     * pageNum and pageSize are later sent as decimal strings.
     */
    public LikeHelpCallback(Callback callback, int pageNum, int pageSize) {
        this.callback = callback;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    // 用返回的 cip 作为 ip 请求 helps/like 接口
    @Override
    public void onRawResponse(String response) {
        String ip = "";
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = JSON.parseObject(response);
                ip = json.getString("cip");
            } catch (Exception e) {
                // A body that is not a JSON object, or the text null, gives no ip.
            }
        }
        if (TextUtils.isEmpty(ip)) {
            if (callback != null) {
                // A missing cip is reported with a null call, a null exception and id 0.
                callback.onError(null, null, 0);
            }
            return;
        }

        String deviceId = AppUtils.getDeviceId(CoreApplication.appContext);
        // A fresh utoken for each request; the same value is both signed and posted, as is today's
        // date in yyyy-MM-dd form.
        String utoken = AppUtils.randomId();
        String timeDate = AppUtils.formatDate("yyyy-MM-dd");
        // 1 means Wi-Fi connected or connecting, 2 another network, 0 no network; mapped below to
        // "wifi", "cell" or "unknown".
        // A device without Wi-Fi gives no network info for it.
        NetworkInfo wifi = ((ConnectivityManager) CoreApplication.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        int netState = ApiClient.isNetworkAvailable(CoreApplication.appContext) ? (wifi != null && wifi.isConnectedOrConnecting() ? 0x0001 : 0x0002) : 0x0000;
        String ntype = (netState == 1) ? "wifi" : ((netState == 2) ? "cell" : "unknown");
        // Signs, in this order, the ip, the device id three times, the os, the net type, the
        // utoken and the date; the device id also fills idfa, imei and ua below.
        String token = ApiClient.sign(ip, deviceId, deviceId, "android", deviceId, ntype, utoken, timeDate);
        new PostFormBuilder().url("https://api.taojingke.cn/tjk/api/v2/helps/like")
                .addParams("ip", ip)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("idfa", deviceId)
                .addParams("imei", deviceId)
                .addParams("net", ntype)
                .addParams("os", "android")
                .addParams("ua", deviceId)
                .addParams("utype", "0")
                .build().execute(callback);

    }

    @Override
    public void handleException(Exception e) {
        // Replaces the parent's onFailure and onTimeout handling, so errors only go to the wrapped
        // callback.
        if (callback != null) {
            callback.onError(null, e, 0);
        }
    }
}
