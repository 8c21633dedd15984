/*
 * Handles the result of a ware-list request for an AssortFragment. A non-empty JSON array replaces
 * the fragment's wares and the adapter's data. A timeout, a failure or an empty list shows an
 * empty state instead. Every path ends by completing the fragment's refresh.
 */
package app.listeners.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.fragment.AssortFragment;

import app.net.callback.JsonCallback;
import app.api.ApiClient;

import java.util.List;

/**
 * 联网数据回调
 */
public class AssortDataCallback extends JsonCallback {
    public final AssortFragment fragment;

    public AssortDataCallback(AssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.showEmptyState(1);

        AssortFragment.accessCompleteRefresh(fragment);
    }

    @Override
    public void onFailure(int responseCode, String response) {
        // Empty state 1 is the one also shown on timeout, and it is chosen here only when the
        // network is reported unavailable; otherwise empty state 0 is shown.
        fragment.showEmptyState(ApiClient.isNetworkAvailable(fragment.getContext()) ? 0 : 1);

        AssortFragment.accessCompleteRefresh(fragment);
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            List<WareBean> wareBeans = JSON.parseArray(response, WareBean.class);
            if (null != wareBeans && wareBeans.size() > 0) {
                AssortFragment.setWares(fragment, wareBeans);
                AssortFragment.getAnimationAdapter(fragment).setNewData(AssortFragment.getWares(fragment));

                // A footer is attached only when there are four or more wares; with three, any
                // footer left from an earlier, longer list is removed.
                if (AssortFragment.getWares(fragment).size() >= 4) {
                    AssortFragment.getAnimationAdapter(fragment).setFooterView(AssortFragment.getFooterView(fragment));
                } else {
                    AssortFragment.getAnimationAdapter(fragment).removeAllFooterView();
                }
            }
            // An empty parse leaves the stored wares untouched, so the list is cleared and empty
            // state 0 shown only when the fragment holds no wares at all.
            if (null == AssortFragment.getWares(fragment) || AssortFragment.getWares(fragment).size() <= 0) {
                AssortFragment.getAnimationAdapter(fragment).setNewData(null);

                fragment.showEmptyState(0);
            }
        }

        AssortFragment.accessCompleteRefresh(fragment);

        if (null != AssortFragment.getChildRecyclerView(fragment)) AssortFragment.getChildRecyclerView(fragment).smoothScrollToPosition(0);
    }
}
