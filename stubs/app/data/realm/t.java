package app.data.realm;

/**
 * Stand-in for Realm's ImportFlag under its obfuscated name. The callers pass no flag, so copies
 * always write every field.
 */
public enum t {
}
