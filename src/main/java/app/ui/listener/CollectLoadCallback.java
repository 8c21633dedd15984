/*
 * Receives the stored collect list: a non-empty list becomes the activity's wares, and a null or
 * empty one shows the empty image. In both cases the adapter is then reset with whatever wares the
 * activity currently holds.
 */
package app.ui.listener;

import com.jalrolor.core.bean.WareBean;
import com.jalrolor.tjknwm.main.activity.CollectActivity;

import java.util.List;

import app.db.store.ResultCallback;

/**
 * 描述: 收藏列表加载回调
 *
 */

public class CollectLoadCallback extends ResultCallback<WareBean> {
    public final CollectActivity activity;

    public CollectLoadCallback(CollectActivity collectActivity) {
        activity = collectActivity;
    }

    @Override
    public void onList(List<WareBean> list) {
        if (list != null && list.size() > 0) {
            CollectActivity.setWares(activity, list);
        } else {
            // 显示空图片
            activity.showEmptyImage(0, "没有收藏的宝贝");
        }
        // 刷新数据
        CollectActivity.getAdapter(activity).setNewData(CollectActivity.getWares(activity));
    }
}
