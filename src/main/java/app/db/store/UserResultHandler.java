package app.db.store;

import com.jalrolor.core.bean.user.UserBean;

import io.realm.RealmChangeListener;

/**
 * Change listener that casts each changed object to UserBean and hands it to onItem; any other
 * type throws ClassCastException.
 */
public final class UserResultHandler implements RealmChangeListener {
  private final ResultCallback callback;
  public UserResultHandler(ResultCallback callback) { this.callback = callback; }
  @Override public final void onChange(Object o) {
    UserBean user = (UserBean) o;
    if (callback != null) callback.onItem(user);
  }
}
