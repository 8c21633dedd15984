package app.data.realm;

/**
 * Stand-in for Realm's RealmList under its obfuscated name; see RealmList.
 */
public class T<E> extends RealmList<E> {
}
