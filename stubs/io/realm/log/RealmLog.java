package io.realm.log;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for Realm's RealmLog: c(...) is a warning, written to the Android log.
 */
public final class RealmLog {

    private RealmLog() {
    }

    public static void c(String message, Object... args) {
        Log.w("REALM", String.format(Locale.US, message, args));
    }
}
