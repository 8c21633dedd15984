/*
 * Reacts to the three keyword dialog buttons by counting an event and reporting the keyword
 * through ApiClient. Only open also dismisses the dialog and starts the search page, with the
 * keyword as the "keyword" extra.
 */
package app.ui.listener;

import android.content.Intent;

import com.jalrolor.tjknwm.main.activity.BaseActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity;

import app.api.ApiClient;
import app.dialog.KeywordDialog;
import app.view.dialog.DialogClickListener;

/**
 * 描述: 关键词打开
 *
 */

public class KeywordCallback implements DialogClickListener {

    public final BaseActivity activity;
    public final String keyword;
    public final KeywordDialog actionHandler;

    public KeywordCallback(BaseActivity activity, String keyword, KeywordDialog actionHandler) {
        this.activity = activity;
        this.keyword = keyword;
        this.actionHandler = actionHandler;
    }

    @Override
    public void onOpen() {
        actionHandler.dismiss();

        // Open sends event 3 and report 3, share sends 1 and 2, and close sends 5 and 4, so each
        // button is told apart by its pair of codes.
        ApiClient.countEvent(activity.getApplicationContext(), 3);
        ApiClient.report(3, keyword);

        // 打开搜索页
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), SearchActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    @Override
    public void onShare() {
        ApiClient.countEvent(activity.getApplicationContext(), 1);
        ApiClient.report(2, keyword);
    }

    @Override
    public void onClose() {
        ApiClient.countEvent(activity.getApplicationContext(), 5);
        ApiClient.report(4, keyword);
    }
}
