/*
 * Parses search responses of two shapes and calls different hooks for each. After the error check,
 * search_type 2 reads the total from result and parses data into a SmartSearchBean for
 * onSmartResult. Any other type reads total_results and parses result_list into SearchBean objects
 * for onResults. Failures use the server code with msg, 1 for missing content and 0 for
 * exceptions.
 */
package app.net.callback.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.wxy.SearchBean;
import com.jalrolor.core.bean.wxy.SmartSearchBean;

import java.util.List;

public class SmartSearchCallback extends ApiCallback {
    @Override
    public void onResponse(Object response, int id) {
        String resp = (String) response;
        // onFullResponse gets the whole body; onRawResponse later gets only the nested data or
        // list text.
        onFullResponse(resp);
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
            // Only 2 selects the single-bean path; every other value, including a missing field
            // read as 0, takes the list path.
            int searchType = json.getIntValue("search_type");
            if (searchType == 2) {
                // For this type the count comes from the result field, not from total_results.
                onTotal(json.getIntValue("result"));

                String data = json.getString("data");
                // Runs before the bean is parsed, and with null when the data field is absent.
                onRawResponse(data);

                SmartSearchBean bean = JSON.parseObject(data, SmartSearchBean.class);
                if (bean != null) {
                    onSmartResult(bean);
                } else {
                    onFailure(1, new Exception("bean is null"));
                }
            } else {
                onTotal(json.getIntValue("total_results"));
                String jsonList = json.getString("result_list");
                onRawResponse(jsonList);

                List<SearchBean> list = JSON.parseArray(jsonList, SearchBean.class);
                // An empty or absent list is reported as failure 1, after onTotal has already run.
                if (list != null && list.size() > 0) {
                    onResults(list);
                } else {
                    onFailure(1, new Exception("data is null"));
                }
            }
        } catch (Exception e) {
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

    public void onFullResponse(String response) {

    }

    public void onSmartResult(SmartSearchBean bean) {

    }

    public void onResults(List<SearchBean> results) {

    }
}
