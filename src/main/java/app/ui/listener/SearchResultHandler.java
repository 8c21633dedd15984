/*
 * Turns a smart-search reply into a ware that the activity shows. A smart result is shown with
 * mode 0, and a plain result list shows its first entry with mode 1. A failure falls back to a
 * normal search for the stored keyword.
 */
package app.ui.listener;

import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.bean.wxy.SearchBean;
import com.jalrolor.core.bean.wxy.SmartSearchBean;
import com.jalrolor.tjknwm.main.activity.BaseActivity;

import app.net.callback.json.SmartSearchCallback;

import java.util.List;

public class SearchResultHandler extends SmartSearchCallback {
    public final BaseActivity activity;
    public final String keyword;

    public SearchResultHandler(BaseActivity activity,String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(final int code, final Exception e) {
        activity.searchKeyword(keyword);
    }

    @Override
    public void onSmartResult(SmartSearchBean data) {
        WareBean ware = SmartSearchBean.parse(data);
        activity.showSmartSearch(0,ware);
    }

    @Override
    public void onResults(List<SearchBean> results) {
        // A null or empty list shows nothing and starts no fallback search.
        if (results != null && results.size() > 0) {
            WareBean ware = SearchBean.parse(results.get(0));
            activity.showSmartSearch(1,ware);
        }
    }

}
