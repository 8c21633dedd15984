/*
 * Forwards a failed async Realm transaction to the callback's onFailure without passing the
 * Throwable; a null callback is ignored.
 */
package app.db.store;

import io.realm.Realm;

public final class ResultErrorNotifier implements Realm.Transaction.OnError {
  private final ResultCallback callback;
  public ResultErrorNotifier(ResultCallback callback) {
    this.callback = callback;
  }
  @Override public final void onError(Throwable error) {
    if (callback != null) callback.onFailure();
  }
}
