package app.data.realm;

/**
 * Stand-in for Realm's RealmObject under its obfuscated name; the beans that extend it are stored
 * exactly like those that extend io.realm.RealmObject.
 */
public abstract class W extends io.realm.RealmObject {
}
