package app.listeners.fragment;

import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.tjknwm.main.fragment.MaterielFragment;

import app.view.LoadMoreMode;

import java.util.List;

/**
 * Applies a page of materiel items: page 1 replaces the list, later pages append.
 */
public class MaterielLoadCallback extends MaterielFragment.ItemsCallback {
    public final MaterielFragment fragment;

    public MaterielLoadCallback(MaterielFragment fragment) {
        // The superclass is an inner class of the fragment, so it is bound to this fragment
        // instance.
        fragment.super(null);
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.showEmptyState(1);
    }

    @Override
    public void handleException(Exception e) {
        try {
            // Only a failed first page disables load more and shows the empty state; later pages
            // just stop loading.
            if (fragment.getPageNumber() == 1) {
                fragment.getAdapter().setEnableLoadMore(false);
                fragment.setLastLoadTime(System.currentTimeMillis());
                if (fragment.mRefreshLayout != null) {
                    fragment.mRefreshLayout.refreshComplete();
                }
                fragment.showEmptyState(0);
            }
            if (fragment.mRefreshLayout != null) {
                fragment.mRefreshLayout.loadMoreComplete();
            }
        } catch (Exception e1) {
        }
    }

    @Override
    public void onItemsLoaded(List<TblmMaterielBean> list) {
        // A first page with no items shows the empty state but still passes the old item list to
        // the adapter.
        if (fragment.getPageNumber() == 1) {//首页
            if (list != null && list.size() > 0) {
                fragment.setItemList(list);
            } else {
                fragment.showEmptyState(0);
            }
            fragment.getAdapter().setNewData(fragment.getItemList());
            fragment.setLastLoadTime(System.currentTimeMillis());
            if (fragment.mRefreshLayout != null) {
                fragment.mRefreshLayout.refreshComplete();
            }
        } else {//其他页
            if (list != null && list.size() > 0) {
                fragment.getItemList().addAll(list);
                fragment.getAdapter().notifyDataSetChanged();
            }
            // The later-page branch has no null check on the refresh layout, unlike the first-page
            // branch.
            fragment.mRefreshLayout.loadMoreComplete();
        }

        // A full page of 30 or more items enables load more; fewer means the last page was
        // reached.
        if (list != null && list.size() >= 30) {
            fragment.getAdapter().setEnableLoadMore(true);
            fragment.mRefreshLayout.setLoadMoreModel(LoadMoreMode.COMMON_MODEL);
        } else {
            fragment.getAdapter().setEnableLoadMore(false);
            fragment.mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
            if (list != null && list.size() > 4) {
                fragment.getAdapter().setFooterView(fragment.getFooterView());
            } else {
                fragment.getAdapter().removeAllFooterView();
            }
        }
        // The footer is decided again from the whole list size, overriding the choice made from
        // this page's size above.
        if (fragment.getItemList().size() > 4) {
            fragment.getAdapter().setFooterView(fragment.getFooterView());
        } else {
            fragment.getAdapter().removeAllFooterView();
        }
    }
}
