package io.realm;

/**
 * Stand-in for Realm's RealmChangeListener: onChange(t) is called on the main thread with the
 * results or object after a change was committed.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
