package app.data.realm;

/**
 * Stand-in for Realm's RealmList under the name the detail callbacks use; see RealmList. It
 * extends T, so a ManagedList can be handed on wherever a T is taken.
 */
public class ManagedList<E> extends T<E> {
}
