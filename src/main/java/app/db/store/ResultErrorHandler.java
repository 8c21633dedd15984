/*
 * Turns a failed async Realm transaction into onFailure on the wrapped callback; the error itself
 * is dropped.
 */
package app.db.store;

import io.realm.Realm;

public final class ResultErrorHandler implements Realm.Transaction.OnError {
  private final ResultCallback callback;
  public ResultErrorHandler(ResultCallback callback) { this.callback = callback; }
  @Override public final void onError(Throwable error) {
    if (callback != null) callback.onFailure();
  }
}
