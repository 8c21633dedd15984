package app.db.store;

import android.text.TextUtils;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.WareBean;

import app.util.AppUtils;

import app.data.realm.L;
import app.data.realm.M;
import app.data.realm.Z;
import e.a.c.b.b_2;
import app.data.realm.ca;
import app.data.realm.t;

import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.List;

public class WareRepo implements Serializable {

  public L realm;
  public M firstSubscription;
  public M secondSubscription;

  /**
   * The repo owns this realm handle and closes it in dispose.
   */
  public WareRepo() {
    realm = CoreApplication.getRealm();
  }

  public void dispose() {
    try {
      if (firstSubscription != null) {
        ((b_2) firstSubscription).a();
        firstSubscription = null;
      }
      if (secondSubscription != null) {
        ((b_2) secondSubscription).a();
      }
      if (realm != null) {
        realm.close();
        realm = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void setBrowsed(String sid, boolean browsed, L realm) {
    realm.b();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.a("sid", sid);
    WareBean bean = query.c();
    // Writes only when the flag actually changes, avoiding needless change notifications.
    if (bean != null && bean.isBrowsed() != browsed) {
      bean.setBrowsed(browsed);
      realm.b(bean);
    }
  }

  public static void setCollected(String sid, boolean collected, L realm) {
    realm.b();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.a("sid", sid);
    WareBean bean = query.c();

    if (bean != null && bean.isCollected() != collected) {
      bean.setCollected(collected);
      // Updates dtime only on a real change, which queryCollected and queryBrowsed sort by.
      bean.setDtime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
      realm.b(bean);
    }
  }

  public void setCollectedAsync(String sid, boolean collected, L.a_2.b_2 callback) {
    // Reuses secondSubscription, so a later async call replaces the handle dispose would cancel.
    secondSubscription = realm.a((ele) -> {
      setCollected(sid, collected, ele);
    }, new SuccessDelegate(callback));
  }

  public static void clearCollected(L realm) {
    realm.b();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.a("collected", Boolean.valueOf(true));
    List<WareBean> list = query.a();
    // An empty match list skips the bulk write.
    if (list.size() > 0) {
      for (WareBean bean : list) {
        bean.setCollected(false);
      }
      realm.a(list, new t[0]);
    }
  }

  public static void clearBrowsed(L realm) {
    realm.b();
    RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
    query.a("browsed", Boolean.valueOf(true));
    List<WareBean> list = query.a();
    if (list.size() > 0) {
      for (WareBean bean : list) {
        bean.setBrowsed(false);
      }
      realm.a(list, new t[0]);
    }
  }

  public static void saveWare(WareBean bean, L realm) {
    WareBean bean_r = realm.b(bean);
  }

  public static void queryCollected(ResultCallback<WareBean> callback, Z<WareBean> results) {
    RealmQuery<WareBean> query = results.b();
    query.a("collected", Boolean.valueOf(true));
    query.a("dtime", ca.DESCENDING);
    // Passes a filtered, dtime-descending result set; the callback gets a list even when empty.
    Z<WareBean> results_r = query.a();

    if (callback != null) {
      callback.onList(results_r);
    }
  }

  public static void queryBrowsed(ResultCallback<WareBean> callback, Z<WareBean> results) {
    RealmQuery<WareBean> query = results.b();
    query.a("browsed", Boolean.valueOf(true));
    query.a("dtime", ca.DESCENDING);
    Z<WareBean> results_r = query.a();

    if (callback != null) {
      callback.onList(results_r);
    }
  }

  public void updateLinks(String sid, String crslink, String crllink, String crtoken) {
    // Assigning here overwrites any pending setCollectedAsync handle.
    secondSubscription = realm.a((ele) -> {
      ele.b();
      RealmQuery<WareBean> query = new RealmQuery<>(ele, WareBean.class);
      query.a("sid", sid);
      WareBean ware = query.c();
      if (ware != null) {
        // Empty or null arguments leave the existing link or token unchanged.
        if (!TextUtils.isEmpty(crslink)) {
          ware.setCrslink(crslink);
        }
        if (!TextUtils.isEmpty(crllink)) {
          ware.setCrllink(crllink);
        }
        if (!TextUtils.isEmpty(crtoken)) {
          ware.setCrtoken(crtoken);
        }
        ele.b(ware);
      }
    });

  }

}
