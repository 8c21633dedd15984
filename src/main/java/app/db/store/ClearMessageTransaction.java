/*
 * Shared, stateless write transaction that deletes every MessageBean row when passed to a Realm
 * transaction call.
 */
package app.db.store;

import com.jalrolor.core.bean.MessageBean;

import io.realm.Realm;

public final class ClearMessageTransaction implements Realm.Transaction {
  public static final ClearMessageTransaction instance = new ClearMessageTransaction();
  private ClearMessageTransaction() {}
  @Override public final void execute(Realm realm) {
    realm.delete(MessageBean.class);
  }
}
