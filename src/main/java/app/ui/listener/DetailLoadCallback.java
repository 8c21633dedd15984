package app.ui.listener;

import app.data.realm.ManagedList;
import app.db.store.ResultCallback;

import com.jalrolor.core.bean.wxy.detail.DetailBean;
import com.jalrolor.core.bean.wxy.detail.SellerBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

/**
 * @package app.ui.listener
 */
public class DetailLoadCallback extends ResultCallback {
    public final DetailActivity activity;

    public DetailLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        DetailActivity.fetchShopInfo(activity);
    }

    /**
     * A null item or a null seller triggers fetchShopInfo. Seller and images are bound straight
     * from storage only when a seller is present.
     */
    @Override
    public void onItem(Object o) {
        DetailBean item = (DetailBean) o;
        if (item == null) {
            DetailActivity.fetchShopInfo(activity);
            return;
        }
        DetailActivity.setDetailBean(activity, item);
        if (DetailActivity.getDetailBean(activity).getSeller() == null) {
            DetailActivity.fetchShopInfo(activity);
        } else {
            SellerBean seller = DetailActivity.getDetailBean(activity).getSeller();
            DetailActivity.bindSellerStatic(activity, seller);
            DetailActivity.setDetailImages(activity, DetailActivity.getDetailBean(activity).getImages());
        }
        // This check runs in both branches. Checking the load-tag box only when item_detail is
        // non-empty leaves an empty list with the box unchanged.
        ManagedList<String> itemDetail = DetailActivity.getDetailBean(activity).getItem_detail();
        if (itemDetail != null && itemDetail.size() > 0) {
            DetailActivity.getLoadTagBox(activity).setChecked(true);
        }
    }
}
