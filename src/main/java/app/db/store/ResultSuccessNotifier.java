package app.db.store;

import app.data.realm.L;

/**
 * Reports transaction success as onDone; a null callback is ignored.
 */
public final class ResultSuccessNotifier implements L.a_2.b_2 {
  private final ResultCallback callback;
  public ResultSuccessNotifier(ResultCallback callback) {
    this.callback = callback;
  }
  @Override public final void onSuccess() {
    if (callback != null) callback.onDone();
  }
}
