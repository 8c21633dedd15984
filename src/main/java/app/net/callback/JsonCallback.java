/*
 * Turns an OkHttp response body into a ResultBean and routes the outcome to overridable hooks.
 * onRawResponse always sees the raw text first; onSuccess then gets the data when code is 1, and
 * onFailure otherwise gets the code and a message. Transport errors go through handleException,
 * which reports onFailure and, for timeout or host-lookup messages, onTimeout as well. Every hook
 * is empty here, so subclasses pick the ones they need.
 */
package app.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 数据json回调
 *
 */
public class JsonCallback extends Callback implements ResultHandler{

    public void onResponse(String response, int id) {
        onRawResponse(response);
        try {
            // Empty text or the literal text null becomes failure -1 without any parsing.
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(-1, "response is null.");
                return;
            }
            final ResultBean result = JSON.parseObject(response, ResultBean.class);
            if (result != null) {
                int code = result.getCode();
                if (code == 1) {
                    onSuccess(result.getData());
                } else {
                    // Prefers message and falls back to msg when message is empty.
                    String msg = result.getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        msg = result.getMsg();
                    }
                    onFailure(code, msg);
                }
            } else {
                onFailure(-1, "response is null.");
            }
        } catch (Exception e) {
            // Parse errors also end as code -1, carrying the exception message.
            onFailure(-1, e.getMessage());
        }
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        // Reads the whole body as text; this string is what onResponse(Object) later casts back.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        handleException(e);
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onRawResponse(String response) {

    }

    public void onSuccess(String data) {

    }

    public void onFailure(int code, String msg) {

    }

    public void onTimeout() {

    }

    public void handleException(Exception e) {
        // onFailure always runs first, with an empty message for a null exception, so a timeout
        // fires both onFailure and onTimeout.
        onFailure(-1, e == null ? "" : e.getMessage());
        String message = e == null ? null : e.getMessage();
        // Matches on message text: socket timeouts or any message containing timeout, or a DNS
        // failure whose message holds both phrases.
        if (message != null && ((message.contains("java.net.SocketTimeoutException") || message.contains("timeout"))
                || (message.contains("Unable to resolve host") && message.contains("No address associated with hostname")))) {
            onTimeout();
        }
    }
}
