/*
 * Reads and writes ActiveBean rows in the app-wide Realm: a lookup of today's row by its date key,
 * and a static upsert that runs inside a caller's write transaction.
 */
package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.ActiveBean;

import app.util.AppUtils;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.Serializable;

public class ActiveRepo implements Serializable {

  public Realm realm;

  public ActiveRepo() {
    realm = CoreApplication.getRealm();
  }

  /**
   * Returns null when no row has today's date key, formatted as yyyy-MM-dd.
   */
  public ActiveBean findToday(){
    String date = AppUtils.formatDate("yyyy-MM-dd");
    realm.checkIfValid();
    RealmQuery<ActiveBean> query = new RealmQuery<>(realm, ActiveBean.class);
    query.equalTo("date", date);
    ActiveBean active = query.findFirst();
    return active;
  }

  public static void saveActive(ActiveBean bean, Realm realm) {
    realm.copyToRealmOrUpdate(bean);
  }

}
