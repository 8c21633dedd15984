package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.ActiveBean;

import app.util.AppUtils;

import app.data.realm.L;

import io.realm.RealmQuery;

import java.io.Serializable;

public class ActiveRepo implements Serializable {

  public L realm;

  public ActiveRepo() {
    realm = CoreApplication.getRealm();
  }

  public ActiveBean findToday(){
    // Matches on the current day formatted as yyyy-MM-dd, so "date" must be stored in that exact
    // form.
    String date = AppUtils.formatDate("yyyy-MM-dd");
    realm.b();
    RealmQuery<ActiveBean> query = new RealmQuery<>(realm, ActiveBean.class);
    query.a("date", date);
    // Returns null when no record exists for today.
    ActiveBean active = query.c();
    return active;
  }

  public static void saveActive(ActiveBean bean, L realm) {
    ActiveBean bean_r = realm.b(bean);
  }

}
