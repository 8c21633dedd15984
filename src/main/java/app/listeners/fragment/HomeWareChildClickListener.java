/*
 * Opens the tapped hot ware and reports it with code 8 and its sid.
 */
package app.listeners.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.api.ApiClient;

public class HomeWareChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final HomeFragment fragment;

    public HomeWareChildClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the fragment's hot-ware list, which is the list the hot-ware callback
        // gave the adapter. With a null or empty list the tap is ignored.
        if (HomeFragment.getHotWares(fragment) != null && HomeFragment.getHotWares(fragment).size() > 0) {
            WareBean ware = (WareBean) HomeFragment.getHotWares(fragment).get(position);
            HomeFragment.handleWareClick(fragment, ware);
            ApiClient.report(8, ware.getSid());
        }
    }
}
