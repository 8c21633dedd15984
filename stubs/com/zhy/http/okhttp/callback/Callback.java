/*
 * Stand-in for okhttputils' Callback (com.zhy.http.okhttp), which no registry serves: the response
 * is parsed on the network thread by parseNetworkResponse, then onResponse or onError runs on the
 * main thread. Own code.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * okhttputils' onBefore, onAfter and inProgress hooks are absent here.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
