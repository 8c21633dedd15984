package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.HistoryBean;

import app.data.realm.L;
import app.data.realm.M;

import java.io.Serializable;

/**
 * Holds only the realm handle; saving is static and uses whichever realm the caller passes.
 */
public class HistoryRepo implements Serializable {

  public M firstSubscription;
  public M secondSubscription;
  public L realm;

  public HistoryRepo() {
    realm = CoreApplication.getRealm();
  }

  public static void saveHistory(HistoryBean bean, L realm) {
    HistoryBean bean_r = realm.b(bean);
  }

}
