/*
 * Tracks per-ware flags in the app Realm: whether a ware was browsed or collected, with a
 * timestamp on collection changes, and its stored link fields. Static setters and clearers run
 * inside a caller's write transaction. setCollectedAsync and updateLinks start their own
 * background transaction and keep its handle for dispose. queryCollected and queryBrowsed narrow a
 * result set the caller already holds.
 */
package app.db.store;

import android.text.TextUtils;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.WareBean;

import app.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.List;

public class WareRepo implements Serializable {

  public Realm realm;
  public RealmAsyncTask firstSubscription;
  public RealmAsyncTask secondSubscription;

  public WareRepo() {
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
   * Writes only when the flag actually changes, so a repeat call with the same value writes
   * nothing; an unknown sid is ignored.
   */
  public static void setBrowsed(String sid, boolean browsed, Realm realm) {
    realm.checkIfValid();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.equalTo("sid", sid);
    WareBean bean = query.findFirst();
    if (bean != null && bean.isBrowsed() != browsed) {
      bean.setBrowsed(browsed);
      realm.copyToRealmOrUpdate(bean);
    }
  }

  public static void setCollected(String sid, boolean collected, Realm realm) {
    realm.checkIfValid();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.equalTo("sid", sid);
    WareBean bean = query.findFirst();

    if (bean != null && bean.isCollected() != collected) {
      bean.setCollected(collected);
      // dtime is stamped only here, on a change to collected, yet both query methods sort by it.
      bean.setDtime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
      realm.copyToRealmOrUpdate(bean);
    }
  }

  /**
   * Runs setCollected in a background write; the success callback may be null because
   * SuccessDelegate wraps it.
   */
  public void setCollectedAsync(String sid, boolean collected, Realm.Transaction.OnSuccess callback) {
    secondSubscription = realm.executeTransactionAsync((db) -> {
      setCollected(sid, collected, db);
    }, new SuccessDelegate(callback));
  }

  /**
   * Resets collected on every collected ware without touching dtime; with no matches, nothing is
   * written.
   */
  public static void clearCollected(Realm realm) {
    realm.checkIfValid();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.equalTo("collected", Boolean.valueOf(true));
    List<WareBean> list = query.findAll();
    if (list.size() > 0) {
      for (WareBean bean : list) {
        bean.setCollected(false);
      }
      realm.copyToRealmOrUpdate(list);
    }
  }

  public static void clearBrowsed(Realm realm) {
    realm.checkIfValid();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.equalTo("browsed", Boolean.valueOf(true));
    List<WareBean> list = query.findAll();
    if (list.size() > 0) {
      for (WareBean bean : list) {
        bean.setBrowsed(false);
      }
      realm.copyToRealmOrUpdate(list);
    }
  }

  /**
   * Upserts the whole bean, so the stored browsed, collected and dtime values are replaced by the
   * bean's.
   */
  public static void saveWare(WareBean bean, Realm realm) {
    realm.copyToRealmOrUpdate(bean);
  }

  /**
   * Filters the caller's results to collected wares with the newest dtime first, and calls onList
   * even when nothing matches.
   */
  public static void queryCollected(ResultCallback<WareBean> callback, RealmResults<WareBean> results) {
    RealmQuery<WareBean> query = results.where();
    query.equalTo("collected", Boolean.valueOf(true));
    query.sort("dtime", Sort.DESCENDING);
    RealmResults<WareBean> found = query.findAll();

    if (callback != null) {
      callback.onList(found);
    }
  }

  public static void queryBrowsed(ResultCallback<WareBean> callback, RealmResults<WareBean> results) {
    RealmQuery<WareBean> query = results.where();
    query.equalTo("browsed", Boolean.valueOf(true));
    query.sort("dtime", Sort.DESCENDING);
    RealmResults<WareBean> found = query.findAll();

    if (callback != null) {
      callback.onList(found);
    }
  }

  /**
   * Overwrites only the link fields whose new value is non-empty; null or empty arguments keep the
   * stored value. No success or error listener is set, and the handle replaces any earlier one in
   * secondSubscription.
   */
  public void updateLinks(String sid, String crslink, String crllink, String crtoken) {
    secondSubscription = realm.executeTransactionAsync((db) -> {
      db.checkIfValid();
      RealmQuery<WareBean> query = new RealmQuery<>(db, WareBean.class);
      query.equalTo("sid", sid);
      WareBean ware = query.findFirst();
      if (ware != null) {
        if (!TextUtils.isEmpty(crslink)) {
          ware.setCrslink(crslink);
        }
        if (!TextUtils.isEmpty(crllink)) {
          ware.setCrllink(crllink);
        }
        if (!TextUtils.isEmpty(crtoken)) {
          ware.setCrtoken(crtoken);
        }
        db.copyToRealmOrUpdate(ware);
      }
    });

  }

}
