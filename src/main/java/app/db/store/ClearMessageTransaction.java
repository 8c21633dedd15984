package app.db.store;

import com.jalrolor.core.bean.MessageBean;

import app.data.realm.L;

/**
 * Stateless, so one shared instance serves every call that clears all messages.
 */
public final class ClearMessageTransaction implements L.a_2 {
  public static final ClearMessageTransaction instance = new ClearMessageTransaction();
  private ClearMessageTransaction() {}
  @Override public final void a(L realm) {
    realm.a(MessageBean.class);
  }
}
