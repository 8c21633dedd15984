/*
 * Applies one page of materiel items to the fragment. Page 1 replaces the list and completes a
 * pull refresh; later pages append to it and complete a load-more. After that, the size of this
 * batch decides whether load-more stays enabled, and the total list size decides whether the
 * footer shows. Errors and timeouts show an empty state instead.
 */
package app.listeners.fragment;

import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.tjknwm.main.fragment.MaterielFragment;

import app.view.LoadMoreMode;

import java.util.List;

public class MaterielLoadCallback extends MaterielFragment.ItemsCallback {
    public final MaterielFragment fragment;

    public MaterielLoadCallback(MaterielFragment fragment) {
        // ItemsCallback is an inner class of MaterielFragment, so its constructor needs an
        // enclosing instance; fragment.super binds it to this fragment.
        fragment.super(null);
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.showEmptyState(1);
    }

    @Override
    public void handleException(Exception e) {
        // A failed first page disables load-more, stamps the load time, completes the refresh and
        // shows empty state 0. A failed later page only completes the load-more, so the items
        // already shown stay. Errors inside this block are swallowed.
        try {
            if (MaterielFragment.getPageNumber(fragment) == 1) {
                MaterielFragment.getAdapter(fragment).setEnableLoadMore(false);
                MaterielFragment.setLastLoadTime(fragment, System.currentTimeMillis());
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
        if (MaterielFragment.getPageNumber(fragment) == 1) {//首页
            if (list != null && list.size() > 0) {
                // An empty first page keeps the previously stored list, and that list is still
                // handed to the adapter below.
                MaterielFragment.setItemList(fragment, list);
            } else {
                fragment.showEmptyState(0);
            }
            MaterielFragment.getAdapter(fragment).setNewData(MaterielFragment.getItemList(fragment));
            MaterielFragment.setLastLoadTime(fragment, System.currentTimeMillis());
            if (fragment.mRefreshLayout != null) {
                fragment.mRefreshLayout.refreshComplete();
            }
        } else {//其他页
            if (list != null && list.size() > 0) {
                // Later pages append to the stored list in place, so notifyDataSetChanged is
                // enough to show them.
                MaterielFragment.getItemList(fragment).addAll(list);
                MaterielFragment.getAdapter(fragment).notifyDataSetChanged();
            }
            fragment.mRefreshLayout.loadMoreComplete();
        }

        // A batch of 30 or more items leaves load-more on. A batch of 12, for example, turns it
        // off and sets LoadMoreMode.NONE.
        if (list != null && list.size() >= 30) {
            MaterielFragment.getAdapter(fragment).setEnableLoadMore(true);
            fragment.mRefreshLayout.setLoadMoreModel(LoadMoreMode.COMMON_MODEL);
        } else {
            MaterielFragment.getAdapter(fragment).setEnableLoadMore(false);
            fragment.mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
            if (list != null && list.size() > 4) {
                MaterielFragment.getAdapter(fragment).setFooterView(MaterielFragment.getFooterView(fragment));
            } else {
                MaterielFragment.getAdapter(fragment).removeAllFooterView();
            }
        }
        // This check uses the whole list and runs last, so it overrides the footer choice above.
        // For example, a later batch of 2 on a 32-item list first removes the footer, then sets it
        // again because 32 > 4.
        if (MaterielFragment.getItemList(fragment).size() > 4) {
            MaterielFragment.getAdapter(fragment).setFooterView(MaterielFragment.getFooterView(fragment));
        } else {
            MaterielFragment.getAdapter(fragment).removeAllFooterView();
        }
    }
}
