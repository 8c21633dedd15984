package io.realm;

/**
 * Stand-in for Realm's RealmFieldType, as the generated proxy names the types of its columns.
 */
public enum RealmFieldType {
    STRING,
    INTEGER
}
