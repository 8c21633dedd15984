/*
 * Continues a user-info request for CenterFragment once the cname reply arrives. It calls
 * requestUserInfo with the stored key and extra, plus either the reply's cname, an empty string
 * for an empty reply, or "none" after an exception.
 */
package app.listeners.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;

import app.net.callback.JsonCallback;

public class CenterCnameCallback extends JsonCallback {
    public final CenterFragment fragment;
    public final String key;
    public final String extra;

    public CenterCnameCallback(CenterFragment fragment, String key, String extra) {
        this.fragment = fragment;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public void handleException(Exception e) {
        fragment.requestUserInfo(key, extra, "none");
    }

    @Override
    public void onRawResponse(String response) {
        String cname = "";
        // An empty reply skips parsing and sends the empty string on.
        if (!TextUtils.isEmpty(response)) {
            JSONObject object = JSON.parseObject(response);
            cname = object.getString("cname");
        }
        fragment.requestUserInfo(key, extra, cname);
    }
}
