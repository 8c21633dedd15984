/*
 * Parses a search response: after the error check it accepts only search_type 1, reports
 * total_results through onTotal, then passes result_list parsed as SearchBean objects to
 * onResults. Every other outcome calls onFailure: the server error code with msg, 1 for an empty
 * body, another type or an empty list, and 0 with a thrown exception.
 */
package app.net.callback.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.wxy.SearchBean;

import java.util.List;

public class SearchCallback extends ApiCallback {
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

            // Any type other than 1 fails with code 1; a missing field reads as 0 and fails too.
            int searchType = json.getIntValue("search_type");
            if (searchType != 1) {
                onFailure(1, new Exception("searchType=2."));
                return;
            }

            int totalResults = json.getIntValue("total_results");
            // onTotal fires before the list is parsed, so a caller can get a total and then
            // onFailure for an empty list.
            onTotal(totalResults);

            List<SearchBean> list = JSON.parseArray(json.getString("result_list"), SearchBean.class);
            if (list != null && list.size() > 0) {
                onResults(list);
            } else {
                onFailure(1, new Exception("data is null"));
            }
        } catch (Exception e) {
            // Exceptions are printed and then reported with code 0.
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    public void onTotal(int total) {

    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    public void onRawResponse(String response) {

    }

    public void onResults(List<SearchBean> results) {

    }
}
