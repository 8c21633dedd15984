package app.db.store;

import androidx.annotation.NonNull;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.wxy.detail.DetailBean;

import app.data.realm.L;
import app.data.realm.M;
import app.data.realm.T;
import app.data.realm.Z;
import e.a.c.b.b_2;

import io.realm.RealmQuery;

import java.io.Serializable;

public class DetailRepo implements Serializable {

  public M firstSubscription;
  public M secondSubscription;
  public L realm;

  public DetailRepo() {
    realm = CoreApplication.getRealm();
  }

  /**
   * Subscriptions are cancelled before the realm is closed; any exception is only printed, so
   * dispose never throws.
   */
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
        // Nulling the realm makes a second dispose call skip the close.
        realm = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



  public static void updateItemDetail(String sid, T item_detail, L realm) {
    realm.b();
    RealmQuery<DetailBean> query = new RealmQuery<>(realm, DetailBean.class);
    query.a("sid", sid);
    DetailBean bean = query.c();
    // An unknown sid is silently ignored; nothing is created.
    if (bean != null) {
      bean.setItem_detail(item_detail);
      realm.b(bean);
    }
  }

  public static void saveDetail(DetailBean bean, L realm) {
    DetailBean bean_r = realm.b(bean);
  }

  public static void queryDetail(String sid, @NonNull ResultCallback<DetailBean> callback, Z<DetailBean> results) {
    // Null or empty results go straight to onFailure without building a query.
    if (results!=null && results.size() > 0) {
      RealmQuery<DetailBean> query = results.b();
      query.a("sid", sid);
      DetailBean bean = query.c();
      // Exactly one of onItem or onFailure is called, never both.
      if (bean != null) {
        callback.onItem(bean);
        return;
      }
    }
    callback.onFailure();
  }

}
