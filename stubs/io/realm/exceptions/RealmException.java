package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmException: a misuse of the store that the caller cannot recover from.
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
