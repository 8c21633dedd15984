/*
 * Ignores successful data and sends transport errors through handleException, which reaches only
 * the empty onFailure and onTimeout hooks.
 */
package app.net.callback;

import okhttp3.Call;

/**
 * 忽略返回数据的回调
 *
 */
public final class SilentErrorCallback extends JsonCallback {

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        handleException(e);
    }
}
