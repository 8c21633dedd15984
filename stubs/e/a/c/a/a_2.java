package e.a.c.a;

import android.os.Looper;

/**
 * Stand-in for Realm's AndroidCapabilities under its obfuscated name: results and objects are
 * delivered through the calling thread's looper, so a thread without one cannot ask for them.
 */
public class a_2 {
    public void a(String exceptionMessage) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException(exceptionMessage);
        }
    }
}
