/*
 * Turns a completed async Realm transaction into onDone on the wrapped callback, doing nothing
 * when it is null.
 */
package app.db.store;

import io.realm.Realm;

public final class ResultSuccessHandler implements Realm.Transaction.OnSuccess {
  private final ResultCallback callback;
  public ResultSuccessHandler(ResultCallback callback) { this.callback = callback; }
  @Override public final void onSuccess() {
    if (callback != null) callback.onDone();
  }
}
