/*
 * Manages the stored UserBean. currentUser reads the first user row. saveUser and
 * updateWechatAsync write in a background transaction and record their task handles. Static
 * helpers update or delete a user by pid inside a caller's write transaction. dispose cancels any
 * handles still set and closes the realm, so the repo must not be used afterward.
 */
package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.UserBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmModel;

import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.HashMap;

public class UserRepo implements Serializable {

  public RealmAsyncTask firstSubscription;
  public RealmAsyncTask secondSubscription;
  public RealmAsyncTask thirdSubscription;
  public Realm realm;

  public UserRepo() {
    realm = CoreApplication.getRealm();
  }

  public void dispose() {
    if (firstSubscription != null) {
      firstSubscription.cancel();
      firstSubscription = null;
    }
    if (secondSubscription != null) {
      secondSubscription.cancel();
      secondSubscription = null;
    }
    if (thirdSubscription != null) {
      thirdSubscription.cancel();
      thirdSubscription = null;
    }
    realm.close();
  }

  /**
   * Returns the first UserBean row in table order, or null when none is stored.
   */
  public UserBean currentUser() {
    realm.checkIfValid();
    UserBean user = new RealmQuery<>(realm, UserBean.class).findFirst();
    return user;
  }

  /**
   * Writes bean as an insert-or-update on a background thread. Completion calls onDone, and any
   * thrown error, including the null check below, calls onFailure.
   */
  public void saveUser(UserBean bean, ResultCallback<UserBean> callback) {
    firstSubscription = realm.executeTransactionAsync((db) -> {
      if (!db.isInTransaction()) {
        throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
      }
      if (bean == null) {
        throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
      }
      // inserts the user through the Realm's schema mediator
      HashMap<RealmModel, Long> cache = new HashMap<>();
      db.configuration.getSchemaMediator().insertOrUpdate(db, bean, cache);
    }, new ResultSuccessNotifier(callback), new ResultErrorHandler(callback));
  }

  /**
   * Copies login time, token, both wechat fields and points onto the stored user with the same
   * pid. Other fields keep their stored values, and an unknown pid changes nothing.
   */
  public static void updateUser(UserBean bean, Realm realm) {
    realm.checkIfValid();
    RealmQuery<UserBean> query = new RealmQuery<>(realm, UserBean.class);
    query.equalTo("pid", bean.getPid());
    UserBean user = query.findFirst();
    if (user!=null) {
      user.setLoginTime(bean.getLoginTime());
      user.setUtoken(bean.getUtoken());
      user.setZwechat(bean.getZwechat());
      user.setWechat(bean.getWechat());
      user.setPoints(bean.getPoints());
    }
  }

  public static void deleteUser(String pid, Realm realm) {
    realm.checkIfValid();
    RealmQuery<UserBean> query = new RealmQuery<>(realm, UserBean.class);
    query.equalTo("pid", pid);
    UserBean user = query.findFirst();
    if (user != null) {
      user.deleteFromRealm();
    }
  }

  public static void updateWechat(String pid, String weixin, Realm realm) {
    realm.checkIfValid();
    RealmQuery<UserBean> query = new RealmQuery<>(realm, UserBean.class);
    query.equalTo("pid", pid);
    UserBean bean = query.findFirst();
    if (bean != null) {
      bean.setWechat(weixin);
      realm.copyToRealmOrUpdate(bean);
    }
  }

  /**
   * Runs updateWechat in a background write; callback goes straight to Realm, so no error listener
   * is set.
   */
  public void updateWechatAsync(String pid, String weixin, Realm.Transaction.OnSuccess callback) {
    secondSubscription = realm.executeTransactionAsync((db) -> {
      updateWechat(pid, weixin, db);
    }, callback);
  }

}
