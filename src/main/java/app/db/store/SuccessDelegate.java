package app.db.store;

import app.data.realm.L;

/**
 * Forwards the success signal to an optional wrapped listener; a null delegate is ignored.
 */
public final class SuccessDelegate implements L.a_2.b_2 {
  private final L.a_2.b_2 delegate;
  public SuccessDelegate(L.a_2.b_2 delegate) { this.delegate = delegate; }
  @Override public final void onSuccess() {
    if (delegate != null) delegate.onSuccess();
  }
}
