package io.realm;

import app.data.realm.U;

/**
 * Stand-in for Realm's RealmModel: the mark of a class the store keeps; the same thing as its
 * obfuscated name app.data.realm.U.
 */
public interface RealmModel extends U {
}
