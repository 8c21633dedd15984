/*
 * Feeds paged results into the type activity's list. Page 1 replaces the list and completes the
 * refresh, and later pages append to it and complete the load-more. The size of each batch decides
 * whether more pages can load and whether the footer shows. An error on page 1 shows an empty
 * image, and a timeout shows empty state 1.
 */
package app.ui.listener;

import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.tjknwm.main.activity.TypeActivity;

import app.view.LoadMoreMode;

import java.util.List;

/**
 * 描述: 分类宝贝列表回调
 *
 */

public class TypeLoadCallback extends TypeActivity.TypeListCallback {
    public final TypeActivity activity;

    public TypeLoadCallback(TypeActivity typeActivity) {
        // Qualified superclass call, needed because TypeListCallback is an inner class of
        // TypeActivity and requires an enclosing instance.
        typeActivity.super(null);
        activity = typeActivity;
    }

    @Override
    public void onTimeout() {
        activity.showEmptyState(1);
    }

    @Override
    public void handleException(Exception e) {
        // Any exception thrown while resetting the UI here is swallowed, so error handling itself
        // never propagates an exception.
        try {
            if (activity.page == 1) {
                activity.adapter.setEnableLoadMore(false);
                activity.lastRefreshTime = System.currentTimeMillis();
                if (activity.mRefreshLayout != null) {
                    activity.mRefreshLayout.refreshComplete();
                }
                // 设置提示图片
                activity.showEmptyImage(0, "获取宝贝信息失败");
            }
            if (activity.mRefreshLayout != null) {
                activity.mRefreshLayout.loadMoreComplete();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDataLoaded(List<TblmMaterielBean> list) {
        if (activity.page == 1) {
            if (list != null && list.size() > 0) {
                activity.materiels = list;
            } else {
                // On an empty first page, materiels keeps its previous value, and the adapter
                // below is reset with that value.
                activity.showEmptyState(0);
            }
            // 刷新数据
            activity.adapter.setNewData(activity.materiels);
            // 更新刷新时间，更新刷新UI
            activity.lastRefreshTime = System.currentTimeMillis();
            if (activity.mRefreshLayout != null) {
                activity.mRefreshLayout.refreshComplete();
            }
        } else {
            if (list != null && list.size() > 0) {
                activity.materiels.addAll(list);
                activity.adapter.notifyDataSetChanged();
            }
            activity.mRefreshLayout.loadMoreComplete();
        }
        // A batch of 30 or more enables load-more. A smaller batch, for example 12, stops paging,
        // and the footer shows only when more than 4 items arrived, so 5 to 29; a null list
        // removes it.
        if (list != null && list.size() >= 30) {
            activity.adapter.setEnableLoadMore(true);
            //如果不够30个，说明没有更多数据
            activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.COMMON_MODEL);
        } else {
            // 禁止加载更多
            activity.adapter.setEnableLoadMore(false);
            // 不加载更多
            activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
            if (list != null && list.size() > 4) {
                // 设置底部视图
                activity.adapter.setFooterView(activity.footerView);
            } else {
                activity.adapter.removeAllFooterView();
            }
        }
    }
}
