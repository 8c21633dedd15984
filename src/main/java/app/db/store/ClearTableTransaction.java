package app.db.store;

import app.data.realm.L;

/**
 * Transaction that clears every row of the given class when executed.
 */
public final class ClearTableTransaction implements L.a_2 {
  private final Class tableClass;
  public ClearTableTransaction(Class tableClass) {
    this.tableClass = tableClass;
  }
  @Override public final void a(L realm) {
    realm.a(tableClass);
  }
}
