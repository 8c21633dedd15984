package app.data.realm;

/**
 * Stand-in for Realm's Sort under its obfuscated name. A sort field without DESCENDING sorts
 * ascending.
 */
public enum ca {
    DESCENDING
}
