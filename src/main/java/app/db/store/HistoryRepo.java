/*
 * Holds the app Realm for HistoryBean work and a static upsert, saveHistory, that must run inside
 * the caller's write transaction.
 */
package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.HistoryBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.Serializable;

public class HistoryRepo implements Serializable {

  public RealmAsyncTask firstSubscription;
  public RealmAsyncTask secondSubscription;
  public Realm realm;

  public HistoryRepo() {
    realm = CoreApplication.getRealm();
  }

  public static void saveHistory(HistoryBean bean, Realm realm) {
    realm.copyToRealmOrUpdate(bean);
  }

}
