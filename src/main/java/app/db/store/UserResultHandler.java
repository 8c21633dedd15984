package app.db.store;

import com.jalrolor.core.bean.user.UserBean;

import app.data.realm.P;

public final class UserResultHandler implements P {
  private final ResultCallback callback;
  public UserResultHandler(ResultCallback callback) { this.callback = callback; }
  /**
   * Assumes the delivered object is a UserBean; anything else throws ClassCastException.
   */
  @Override public final void a(Object o) {
    UserBean user = (UserBean) o;
    if (callback != null) callback.onItem(user);
  }
}
