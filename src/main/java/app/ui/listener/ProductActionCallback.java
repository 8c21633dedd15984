/*
 * Handles the three product dialog buttons, and each one counts an event through ApiClient. Share
 * reports code 0 with the item's sid. Open reports code 1, dismisses the dialog and starts either
 * the detail page or the search page, depending on mode. Close marks the dialog as closed and
 * empties the clipboard.
 */
package app.ui.listener;

import android.content.ClipData;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.activity.BaseActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity;

import app.api.ApiClient;
import app.dialog.exit.SmartSearchDialog;
import app.view.dialog.DialogClickListener;

/**
 * 描述: 商品弹窗点击回调
 *
 */

public class ProductActionCallback implements DialogClickListener {
    public final BaseActivity activity;
    public final WareBean bean;
    public final SmartSearchDialog actionHandler;
    public final int mode;

    public ProductActionCallback(BaseActivity activity,
                                 WareBean wareBean,
                                 SmartSearchDialog handler,
                                 int pageMode) {
        this.activity = activity;
        this.bean = wareBean;
        this.actionHandler = handler;
        this.mode = pageMode;
    }

    @Override
    public void onShare() {
        ApiClient.countEvent(activity.getApplicationContext(), 0);
        ApiClient.report(0, bean.getSid());
    }

    @Override
    public void onOpen() {
        ApiClient.report(1, bean.getSid());
        actionHandler.dismiss();

        Intent intent;
        // Mode 0 sends the whole bean as JSON in the "data" extra to DetailActivity. Any other
        // mode, for example 1, searches by the item's sname through the "keyword" extra.
        if (mode == 0) {
            ApiClient.countEvent(activity.getApplicationContext(), 2);
            // 打开详情页
            intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(bean));
        } else {
            ApiClient.countEvent(activity.getApplicationContext(), 3);
            // 打开搜索页
            intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("keyword", bean.getSname());
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClose() {
        ApiClient.countEvent(activity.getApplicationContext(), 4);
        ApiClient.markClosed(activity);
        // 清空剪切板
        ClipData clipData = ClipData.newPlainText(null, "");
        ApiClient.clipboard.setPrimaryClip(clipData);
    }
}
