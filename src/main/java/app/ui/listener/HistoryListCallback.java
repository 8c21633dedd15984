/*
 * Loads the stored browsing history into HistoryActivity. A non-empty list becomes the activity's
 * wareList, and the adapter is then reset with whatever wareList holds.
 */
package app.ui.listener;

import app.db.store.ResultCallback;

import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.activity.HistoryActivity;

import java.util.List;

public class HistoryListCallback extends ResultCallback<WareBean> {

    public final HistoryActivity historyActivity;

    public HistoryListCallback(HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void onList(List<WareBean> list) {
        if (list != null && list.size() > 0) {
            historyActivity.wareList = list;
        } else {
            // On null or empty input, wareList keeps its earlier value and a no-history image of
            // kind 0 is shown, but the adapter below is still reset with that earlier value.
            historyActivity.showEmptyImage(0, "没有浏览记录");
        }
        historyActivity.adapter.setNewData(historyActivity.wareList);
    }
}
