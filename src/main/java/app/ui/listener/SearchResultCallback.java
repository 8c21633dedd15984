/*
 * Applies paged search results to the search activity. Page 1 replaces the stored list and the
 * adapter data, while later pages append items and end the load-more state. Load-more stays
 * enabled only while a page returns items. If the whole list holds fewer than five items, another
 * page is requested at once.
 */
package app.ui.listener;

import com.jalrolor.core.bean.wxy.SearchBean;
import com.jalrolor.tjknwm.main.activity.SearchActivity;

import app.net.callback.json.SearchCallback;
import app.view.LoadMoreMode;

import java.util.List;

public class SearchResultCallback extends SearchCallback {
    public final SearchActivity activity;
    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int err, Exception error) {
        // On page 1, an error clears the list and disables load-more. On later pages, items
        // already shown stay and only loading ends.
        if (SearchActivity.getPageIndex(this.activity) == 1) {
            SearchActivity.getSearchAdapter(this.activity).setNewData(null);
            SearchActivity.getSearchAdapter(this.activity).setEnableLoadMore(false);
            this.activity.showEmptyImage(0, "没有找到您要的宝贝");
        } else {
            this.activity.mRefreshLayout.loadMoreComplete();
        }
        // The search mode and keyboard are reset the same way whatever page failed.
        SearchActivity.applySearchMode(this.activity, true);
        SearchActivity.applyKeyboard(this.activity, false);
    }

    @Override
    public void onResults(List<SearchBean> rs) {
        if (SearchActivity.getPageIndex(this.activity) == 1) {
            // Page 1 stores rs as the activity's list, and that list may be null.
            SearchActivity.setSearchResults(this.activity, rs);
            if (SearchActivity.getSearchResults(this.activity) != null && SearchActivity.getSearchResults(this.activity).size() > 0) {
                // An empty or null first page shows the empty image and switches search mode off
                // instead.
                SearchActivity.applySearchMode(this.activity, true);
            } else {
                this.activity.showEmptyImage(0, "没有找到您要的宝贝");
                SearchActivity.applySearchMode(this.activity, false);
            }

            SearchActivity.getSearchAdapter(this.activity).setNewData(SearchActivity.getSearchResults(this.activity));
        } else {
            if (rs != null && rs.size() > 0) {
                // Items are appended to the stored list and the adapter is notified, instead of
                // being given a new list.
                SearchActivity.getSearchResults(this.activity).addAll(rs);
                SearchActivity.getSearchAdapter(this.activity).notifyDataSetChanged();
            }

            this.activity.mRefreshLayout.loadMoreComplete();
        }

        // Load-more depends on the page just received, not on the total. For example, a third page
        // with 0 items turns it off even when 40 items are shown.
        if (rs != null && rs.size() > 0) {
            SearchActivity.getSearchAdapter(this.activity).setEnableLoadMore(true);
            this.activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.COMMON_MODEL);
        } else {
            SearchActivity.getSearchAdapter(this.activity).setEnableLoadMore(false);
            this.activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
            // The end footer goes under a whole list of more than four items; a null page 1 leaves
            // no list.
            if (SearchActivity.getSearchResults(this.activity) != null && SearchActivity.getSearchResults(this.activity).size() > 4) {
                SearchActivity.getSearchAdapter(this.activity).setFooterView(SearchActivity.getFooterView(this.activity));
            } else {
                SearchActivity.getSearchAdapter(this.activity).removeAllFooterView();
            }
        }

        // With fewer than 5 items in total, the next page is requested at once to fill the screen;
        // with no list at all, none is.
        if (SearchActivity.getSearchResults(this.activity) != null && SearchActivity.getSearchResults(this.activity).size() < 5) {
            this.activity.onLoadMore();
        }
    }

    @Override
    public void onTotal(int total) {
    }
}
