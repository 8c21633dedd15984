/*
 * Success listener that relays to another OnSuccess, so a null listener becomes a no-op instead of
 * a call on null.
 */
package app.db.store;

import io.realm.Realm;

public final class SuccessDelegate implements Realm.Transaction.OnSuccess {
  private final Realm.Transaction.OnSuccess delegate;
  public SuccessDelegate(Realm.Transaction.OnSuccess delegate) { this.delegate = delegate; }
  @Override public final void onSuccess() {
    if (delegate != null) delegate.onSuccess();
  }
}
