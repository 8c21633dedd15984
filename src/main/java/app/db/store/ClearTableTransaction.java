/*
 * Write transaction that deletes every row of the model class given at construction, whatever that
 * table is.
 */
package app.db.store;

import io.realm.Realm;

public final class ClearTableTransaction implements Realm.Transaction {
  private final Class tableClass;
  public ClearTableTransaction(Class tableClass) {
    this.tableClass = tableClass;
  }
  @Override public final void execute(Realm realm) {
    realm.delete(tableClass);
  }
}
