package app.db.store;

import app.data.realm.L;

/**
 * Reports any transaction error as onFailure and drops the Throwable.
 */
public final class ResultErrorNotifier implements L.a_2.a_3 {
  private final ResultCallback callback;
  public ResultErrorNotifier(ResultCallback callback) {
    this.callback = callback;
  }
  @Override public final void onError(Throwable error) {
    if (callback != null) callback.onFailure();
  }
}
