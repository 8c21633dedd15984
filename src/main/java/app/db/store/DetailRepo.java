/*
 * Holds the app Realm for DetailBean work and offers static helpers that look up, replace or save
 * a detail by sid. The write helpers expect the caller's Realm to be inside a write transaction.
 * queryDetail instead filters a result set the caller already holds and reports through a
 * ResultCallback. dispose cancels pending async tasks and closes the realm.
 */
package app.db.store;

import androidx.annotation.NonNull;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.wxy.detail.DetailBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.io.Serializable;

public class DetailRepo implements Serializable {

  public RealmAsyncTask firstSubscription;
  public RealmAsyncTask secondSubscription;
  public Realm realm;

  public DetailRepo() {
    realm = CoreApplication.getRealm();
  }

  public void dispose() {
    try {
      if (firstSubscription != null) {
        firstSubscription.cancel();
        firstSubscription = null;
      }
      if (secondSubscription != null) {
        secondSubscription.cancel();
      }
      if (realm != null) {
        realm.close();
        realm = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



  /**
   * Replaces the item_detail list of the detail with this sid and upserts it; when no row has the
   * sid, nothing is written.
   */
  public static void updateItemDetail(String sid, RealmList item_detail, Realm realm) {
    realm.checkIfValid();
    RealmQuery<DetailBean> query = new RealmQuery<>(realm, DetailBean.class);
    query.equalTo("sid", sid);
    DetailBean bean = query.findFirst();
    if (bean != null) {
      bean.setItem_detail(item_detail);
      realm.copyToRealmOrUpdate(bean);
    }
  }

  public static void saveDetail(DetailBean bean, Realm realm) {
    realm.copyToRealmOrUpdate(bean);
  }

  /**
   * Calls onItem with the first match for sid, or onFailure when results is null, empty or has no
   * match.
   */
  public static void queryDetail(String sid, @NonNull ResultCallback<DetailBean> callback, RealmResults<DetailBean> results) {
    if (results!=null && results.size() > 0) {
      RealmQuery<DetailBean> query = results.where();
      query.equalTo("sid", sid);
      DetailBean bean = query.findFirst();
      if (bean != null) {
        callback.onItem(bean);
        return;
      }
    }
    callback.onFailure();
  }

}
