/*
 * Parses the reply's data field into GuessLikeBean items. A non-empty result replaces
 * activity.guessLikeList. On every path sameAdapter is given guessLikeList and recyclerAdapter is
 * notified. As a result a missing key, blank data, an empty array or a failure all show the list
 * the activity already had.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.net.callback.JsonCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.GuessLikeBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

import java.util.List;

/**
 * @package app.ui.listener
 */
public class GuessLikeCallback extends JsonCallback {
    public final DetailActivity activity;

    public GuessLikeCallback(DetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        // The null check covers a parse that yields no object, and the key check covers a reply
        // that lacks data.
        if (jsonObject != null && jsonObject.containsKey("data")) {
            String dataStr = jsonObject.getString("data");
            if (!TextUtils.isEmpty(dataStr)) {
                List<GuessLikeBean> list = JSON.parseArray(dataStr, GuessLikeBean.class);
                // An empty array counts as no data, so it does not replace a list that was loaded
                // earlier.
                if (list != null && list.size() > 0) {
                    activity.guessLikeList = list;
                    activity.sameAdapter.setNewData(activity.guessLikeList);
                    // The outer recyclerAdapter is notified as well as sameAdapter, and this
                    // happens on every path.
                    activity.recyclerAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        activity.sameAdapter.setNewData(activity.guessLikeList);
        activity.recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.sameAdapter.setNewData(activity.guessLikeList);
        activity.recyclerAdapter.notifyDataSetChanged();
    }
}
