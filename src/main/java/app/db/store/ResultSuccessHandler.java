package app.db.store;

import app.data.realm.L;

/**
 * Maps transaction success to onDone; a null callback is tolerated.
 */
public final class ResultSuccessHandler implements L.a_2.b_2 {
  private final ResultCallback callback;
  public ResultSuccessHandler(ResultCallback callback) { this.callback = callback; }
  @Override public final void onSuccess() {
    if (callback != null) callback.onDone();
  }
}
