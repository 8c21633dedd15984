/*
 * Parses a JSON body whose error field must be 0 and whose data field holds a DetailBean, then
 * passes the bean to onDetail. onRawResponse sees the raw text before any check. onFailure gets
 * the server error code with msg, 1 when the body, data or bean is missing, or 0 with any thrown
 * exception.
 */
package app.net.callback.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.wxy.detail.DetailBean;

public class DetailCallback extends ApiCallback {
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
            int error = json.getIntValue("error");
            String msg = json.getString("msg");
            if (error != 0) {
                onFailure(error, new Exception(msg));
                return;
            }
            // data is read only after the error check passes, so a server error never reaches bean
            // parsing.
            String data = json.getString("data");
            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1, new Exception("data is null"));
                return;
            }

            // A null bean is reported as failure 1 instead of reaching onDetail.
            DetailBean bean = JSON.parseObject(data, DetailBean.class);
            if (bean != null) {
                onDetail(bean);
            } else {
                onFailure(1, new Exception("bean is null"));
            }
        } catch (Exception e) {
            onFailure(0, e);
        }
    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    public void onDetail(DetailBean bean) {

    }

    public void onRawResponse(String response) {

    }
}
