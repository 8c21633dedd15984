/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: one shared OkHttp 3
 * client that the request builders send through, and the main-thread delivery of their results.
 * Own code, built on the served OkHttp client; only the members the app reaches.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    /**
     * Makes the given client the one every later request goes through (its interceptors,
     * timeouts); a later call replaces it.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        // okhttputils keeps the first instance and ignores later clients; here each call replaces
        // it.
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) instance = new OkHttpUtils(null);
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs the callback step on the main thread, where the callers touch their views. */
    public void post(Runnable runnable) {
        delivery.post(runnable);
    }
}
