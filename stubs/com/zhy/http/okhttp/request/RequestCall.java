/*
 * Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp), which no registry serves: sends the
 * built form POST asynchronously through the shared OkHttp client and hands the outcome to the
 * callback on the main thread. Own code.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String url;
    private final Map<String, String> params;
    private final int id;

    public RequestCall(String url, Map<String, String> params, int id) {
        this.url = url;
        this.params = params;
        this.id = id;
    }

    private Call buildCall() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // OkHttp refuses null names and values; a missing value goes out empty.
            if (e.getKey() != null) form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Call c;
        try {
            // okhttputils lets a bad URL throw out of execute; here it reaches onError instead.
            c = buildCall();
        } catch (Exception e) {
            // A malformed URL fails like a transport error, on the main thread.
            utils.post(() -> { if (callback != null) callback.onError(null, e, id); });
            return;
        }
        c.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.post(() -> { if (callback != null) callback.onError(call, e, id); });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (callback == null) return;
                    // okhttputils' overridable validateReponse is absent; any non-2xx code is an
                    // error.
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed , reponse's code is : " + response.code());
                        utils.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    utils.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    utils.post(() -> callback.onError(call, e, id));
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }
}
