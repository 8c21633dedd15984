package io.realm;

/**
 * Stand-in for Realm's Sort. A sort field without DESCENDING sorts ascending.
 */
public enum Sort {
    DESCENDING
}
