package io.realm.log;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for Realm's RealmLog: warn(...) writes a warning to the Android log.
 */
public final class RealmLog {

    private RealmLog() {
    }

    public static void warn(String message, Object... args) {
        Log.w("REALM", String.format(Locale.US, message, args));
    }
}
