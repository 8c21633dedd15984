/*
 * Receives item detail from the network. When the detail holds a non-empty list of image strings,
 * those strings are shown in the activity's image adapter and written to Realm in the background
 * under the ware's sid. A null item, an empty list or a failure leave the screen as it was.
 */
package app.ui.listener;

import io.realm.RealmList;
import app.db.store.DetailRepo;
import app.net.callback.json.DetailCallback;

import com.jalrolor.core.bean.wxy.detail.DetailBean;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

/**
 * @package app.ui.listener
 */
public class DetailItemCallback extends DetailCallback {
    public final DetailActivity activity;

    public DetailItemCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception error) {

    }

    @Override
    public void onDetail(DetailBean item) {
        if (item == null) return;
        RealmList<String> itemDetail = item.getItem_detail();
        if (itemDetail == null || itemDetail.size() <= 0) return;
        try {
            // The sublist spans the whole list, from 0 to size.
            activity.detailImages = itemDetail.subList(0, itemDetail.size());
            activity.imageAdapter.setNewData(activity.detailImages);
            DetailRepo repo = activity.detailPresenter;
            // The sid is read into a local, so the background lambda captures a plain string.
            String sid = activity.ware.getSid();
            // executeTransactionAsync runs the update on a background thread with its own Realm,
            // passed in as db; the returned task is kept in secondSubscription.
            repo.secondSubscription = repo.realm.executeTransactionAsync(db -> DetailRepo.updateItemDetail(sid, itemDetail, db));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
