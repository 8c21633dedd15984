package e.a.c;

import io.realm.internal.Row;

/**
 * Stand-in for Realm's Row under its obfuscated name; UncheckedRow and the pending row p are both.
 */
public interface u extends Row {
}
