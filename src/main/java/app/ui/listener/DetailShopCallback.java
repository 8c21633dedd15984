/*
 * Handles shop detail from the network. A non-null item becomes the activity's detailBean and is
 * tagged with the ware's sid; its seller is then bound, its images are loaded, and it is saved in
 * a background Realm transaction. A null item or a failure puts fixed placeholder text in
 * shopNameView.
 */
package app.ui.listener;

import app.db.store.DetailRepo;
import app.net.callback.json.DetailCallback;

import com.jalrolor.core.bean.wxy.detail.DetailBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

/**
 * @package app.ui.listener
 */
public class DetailShopCallback extends DetailCallback {
    public final DetailActivity activity;

    public DetailShopCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception error) {
        activity.shopNameView.setText("暂无店铺信息");
    }

    @Override
    public void onDetail(DetailBean item) {
        try {
            if (item != null) {
                activity.detailBean = item;
                // The sid is set before the save, so the stored record carries the ware's sid.
                item.setSid(activity.ware.getSid());
                activity.bindSellerInfo(activity.detailBean.getSeller());
                DetailActivity.loadSmallImages(activity, activity.detailBean.getImages());
                DetailRepo repo = activity.detailPresenter;
                // The bean is held in a local, so the background lambda saves this bean even if
                // detailBean is replaced later.
                DetailBean detailBean = activity.detailBean;
                repo.firstSubscription = repo.realm.executeTransactionAsync(db -> DetailRepo.saveDetail(detailBean, db));
            } else {
                activity.shopNameView.setText("暂无店铺信息");
            }
        } catch (Exception e) {
            // An exception from binding, loading or starting the save is printed and otherwise
            // swallowed, so the screen keeps whatever was set before it.
            e.printStackTrace();
        }
    }

}
