/*
 * Loads exchange records from a JSON response whose "list" field holds ExchargeBean items. It then
 * resizes recordView and sets emptyView's visibility to match. Every path that finds no usable
 * records goes through onFailure, which keeps and rebinds the activity's previous recordList.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.user.ExchargeBean;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;

import app.net.callback.JsonCallback;

import java.util.List;

public class ExchangeRecordCallback extends JsonCallback {
    public final ExchangeActivity activity;
    public ExchangeRecordCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int err, String failed) {
        ViewGroup.LayoutParams lp = this.activity.recordView.getLayoutParams();
        FrameLayout empty;
        int visible;

        // When earlier records are kept, the list fills the screen below the status bar, title and
        // placeholder, and the empty view is hidden. For example, 1920 - 60 - 150 - 200 gives 1510
        // px.
        if (this.activity.recordList != null && this.activity.recordList.size() > 0) {
            lp.height = this.activity.screenHeight - this.activity.statusBarHeight - this.activity.titleHeight - this.activity.placeholderHeight;
            empty = this.activity.emptyView;
            visible = View.INVISIBLE;
        } else {
            // With no records, the view is only three icon sizes tall (144 px when iconSize is
            // 48), and the empty view is shown.
            lp.height = this.activity.iconSize * 3;
            empty = this.activity.emptyView;
            visible = View.VISIBLE;
        }

        empty.setVisibility(visible);
        this.activity.recordView.setLayoutParams(lp);
        // This rebinds whatever list the activity already holds, and that list may be null.
        this.activity.recordAdapter.setNewData(this.activity.recordList);
    }

    @Override
    public void onSuccess(String data) {
        // Null or empty text counts as a failure before any parsing is tried.
        if (TextUtils.isEmpty(data)) {
            this.onFailure(-1, "");
            return;
        }
        JSONObject respObj = JSON.parseObject(data);
        // A response without a "list" key, or one that parses to null, takes the same failure
        // path.
        if (respObj != null && respObj.containsKey("list")) {
            List<ExchargeBean> rList = JSON.parseArray(respObj.getString("list"), ExchargeBean.class);
            if (rList != null && rList.size() > 0) {
                ViewGroup.LayoutParams lp = this.activity.recordView.getLayoutParams();
                lp.height = this.activity.screenHeight - this.activity.statusBarHeight - this.activity.titleHeight - this.activity.placeholderHeight;
                this.activity.recordView.setLayoutParams(lp);
                this.activity.recordList = rList;
                this.activity.recordAdapter.setNewData(this.activity.recordList);
                this.activity.emptyView.setVisibility(View.INVISIBLE);
            } else {
                this.onFailure(-1, "");
            }
        } else {
            this.onFailure(-1, "");
        }
    }
}
