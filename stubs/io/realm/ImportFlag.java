package io.realm;

/**
 * Stand-in for Realm's ImportFlag. The callers pass no flag, so copies always write every field.
 */
public enum ImportFlag {
}
