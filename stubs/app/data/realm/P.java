package app.data.realm;

/**
 * Stand-in for Realm's RealmChangeListener under its obfuscated name: a(t) is onChange, called on
 * the main thread with the results or object after a change was committed.
 */
public interface P<T> {
    void a(T t);
}
