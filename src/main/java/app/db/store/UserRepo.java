package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.UserBean;

import app.data.realm.L;
import app.data.realm.M;
import app.data.realm.U;
import e.a.c.b.b_2;

import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.HashMap;

public class UserRepo implements Serializable {

  public M firstSubscription;
  public M secondSubscription;
  public M thirdSubscription;
  public L realm;

  public UserRepo() {
    realm = CoreApplication.getRealm();
  }

  public void dispose() {
    if (firstSubscription != null) {
      ((b_2) firstSubscription).a();
      firstSubscription = null;
    }
    if (secondSubscription != null) {
      ((b_2) secondSubscription).a();
      secondSubscription = null;
    }
    if (thirdSubscription != null) {
      ((b_2) thirdSubscription).a();
      thirdSubscription = null;
    }
    realm.close();
  }

  public UserBean currentUser() {
    realm.b();
    UserBean user = new RealmQuery<>(realm, UserBean.class).c();
    return user;
  }

  public void saveUser(UserBean bean, ResultCallback<UserBean> callback) {
    // Runs asynchronously; the handle is kept so dispose can cancel it.
    firstSubscription = realm.a((ele) -> {
      // Insertion must happen inside the transaction the lambda was given.
      if (!ele.d()) {
        throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
      }
      if (bean == null) {
        throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
      }
      // inserts the user through the Realm's schema mediator
      HashMap<U, Long> cache = new HashMap<>();
      ele.e_4.l.a(ele, bean, cache);
    }, new ResultSuccessNotifier(callback), new ResultErrorHandler(callback));
  }

  public static void updateUser(UserBean bean, L realm) {
    realm.b();
    RealmQuery<UserBean> query = new RealmQuery<>(realm, UserBean.class);
    query.a("pid", bean.getPid());
    UserBean user = query.c();
    // Only these five fields are copied; an unknown pid changes nothing.
    if (user!=null) {
      user.setLoginTime(bean.getLoginTime());
      user.setUtoken(bean.getUtoken());
      user.setZwechat(bean.getZwechat());
      user.setWechat(bean.getWechat());
      user.setPoints(bean.getPoints());
    }
  }

  /**
   * Deleting a pid that is not stored is a no-op.
   */
  public static void deleteUser(String pid, L realm) {
    realm.b();
    RealmQuery<UserBean> query = new RealmQuery<>(realm, UserBean.class);
    query.a("pid", pid);
    UserBean user = query.c();
    if (user != null) {
      user.deleteFromRealm();
    }
  }

  public static void updateWechat(String pid, String weixin, L realm) {
    realm.b();
    RealmQuery<UserBean> query = new RealmQuery<>(realm, UserBean.class);
    query.a("pid", pid);
    UserBean bean = query.c();
    if (bean != null) {
      bean.setWechat(weixin);
      realm.b(bean);
    }
  }

  public void updateWechatAsync(String pid, String weixin, L.a_2.b_2 callback) {
    // Runs the static update on the transaction's own realm instance, not the repo's field.
    secondSubscription = realm.a((ele) -> {
      updateWechat(pid, weixin, ele);
    }, callback);
  }

}
