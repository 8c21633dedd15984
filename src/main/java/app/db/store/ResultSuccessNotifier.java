/*
 * Forwards completion of an async Realm transaction to the callback's onDone; a null callback is
 * skipped.
 */
package app.db.store;

import io.realm.Realm;

public final class ResultSuccessNotifier implements Realm.Transaction.OnSuccess {
  private final ResultCallback callback;
  public ResultSuccessNotifier(ResultCallback callback) {
    this.callback = callback;
  }
  @Override public final void onSuccess() {
    if (callback != null) callback.onDone();
  }
}
