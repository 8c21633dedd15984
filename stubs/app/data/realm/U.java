package app.data.realm;

/**
 * Stand-in for Realm's RealmModel under its obfuscated name: the mark of a class the store keeps.
 * io.realm.RealmModel extends it, so both names mean the same thing.
 */
public interface U {
}
