/*
 * Handles the detail read from the local store. A failed read, a null item or an item without a
 * seller falls back to DetailActivity.requestShopInfo. A stored seller is bound and the small
 * images are loaded at once. Any non-null item that already holds item detail also checks
 * loadTagBox.
 */
package app.ui.listener;

import io.realm.RealmList;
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
        DetailActivity.requestShopInfo(activity);
    }

    @Override
    public void onItem(Object o) {
        // ResultCallback is used raw here, so this cast is unchecked and any object other than a
        // DetailBean would throw ClassCastException.
        DetailBean item = (DetailBean) o;
        if (item == null) {
            DetailActivity.requestShopInfo(activity);
            return;
        }
        activity.detailBean = item;
        if (activity.detailBean.getSeller() == null) {
            // An item without a seller takes the same fallback path as a failed read.
            DetailActivity.requestShopInfo(activity);
        } else {
            SellerBean seller = activity.detailBean.getSeller();
            activity.bindSellerInfo(seller);
            DetailActivity.loadSmallImages(activity, activity.detailBean.getImages());
        }
        RealmList<String> itemDetail = activity.detailBean.getItem_detail();
        // This check runs whether or not a seller was present; for example, a list of 3 detail
        // strings checks the box.
        if (itemDetail != null && itemDetail.size() > 0) {
            activity.loadTagBox.setChecked(true);
        }
    }
}
