/*
 * Parses a JSON body with result, error, msg and data fields into a ConvertBean and hands it to
 * onConvert, marking it as having a coupon when result is 1. Failures go to onFailure: the server
 * error code with msg, 1 for a missing body, data or bean, or 0 with a thrown exception.
 * onRawResponse sees the raw text before any check.
 */
package app.net.callback.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.wxy.ConvertBean;

public class ConvertCallback extends ApiCallback {
    @Override
    public void onResponse(Object response, int id) {
        String resp = (String) response;
        onRawResponse(resp);
        try {
            if (TextUtils.isEmpty(resp) || resp.equals("null")) {
                onFailure(1, new Exception("response data is null"));
                return;
            }
            final JSONObject json = JSON.parseObject(resp);
            // getIntValue yields 0 for a missing field, so a body without error counts as success
            // and one without result means no coupon.
            int result = json.getIntValue("result");
            int error = json.getIntValue("error");
            String msg = json.getString("msg");
            String data = json.getString("data");
            if (error != 0) {
                onFailure(error, new Exception(msg));
                return;
            }
            // Data given as the text null counts as missing.
            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1, new Exception("data is null"));
                return;
            }

            ConvertBean bean = JSON.parseObject(data, ConvertBean.class);
            if (bean != null) {
                bean.setHascoupon(result == 1);
                onConvert(bean);
            } else {
                onFailure(1, new Exception("bean is null"));
            }
        } catch (Exception e) {
            // Code 0 here marks a parse or runtime exception rather than a server answer.
            onFailure(0, e);
        }
    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    public void onConvert(ConvertBean bean) {

    }

    public void onRawResponse(String response) {

    }
}
