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

    /**
     * Both an error and a null item show the same "no shop info" text.
     */
    @Override
    public void onError(int code, Exception error) {
        DetailActivity.shopNameView(activity).setText("暂无店铺信息");
    }

    @Override
    public void onDetail(DetailBean item) {
        try {
            if (item != null) {
                DetailActivity.setDetailBean(activity, item);
                // The sid is copied from the ware before saving, so the stored record carries the
                // sid the screen uses.
                item.setSid(DetailActivity.getWare(activity).getSid());
                DetailActivity.bindSellerStatic(activity, DetailActivity.getDetailBean(activity).getSeller());
                DetailActivity.setDetailImages(activity, DetailActivity.getDetailBean(activity).getImages());
                DetailRepo realm = DetailActivity.getDetailPresenter(activity);
                DetailBean detailBean = DetailActivity.getDetailBean(activity);
                // The task is kept on the repo, and the detail is captured in a local before the
                // async save.
                realm.firstSubscription = realm.realm.a(db -> DetailRepo.saveDetail(detailBean, db));
            } else {
                DetailActivity.shopNameView(activity).setText("暂无店铺信息");
            }
        } catch (Exception e) {
            // An exception while binding or saving is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

}
