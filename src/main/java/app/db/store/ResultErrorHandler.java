package app.db.store;

import app.data.realm.L;

/**
 * Any error maps to onFailure; the Throwable itself is dropped.
 */
public final class ResultErrorHandler implements L.a_2.a_3 {
  private final ResultCallback callback;
  public ResultErrorHandler(ResultCallback callback) { this.callback = callback; }
  @Override public final void onError(Throwable error) {
    if (callback != null) callback.onFailure();
  }
}
