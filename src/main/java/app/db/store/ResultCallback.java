/*
 * No-op callback hooks; subclasses override only those they need.
 */
package app.db.store;

import java.util.List;

public abstract class ResultCallback<T> {
  public void onItem(T t) {
  }

  public void onList(List<T> list) {
  }

  public void onDone() {
  }

  public void onFailure() {
  }
}
