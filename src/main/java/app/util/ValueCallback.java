/*
 * Wraps a JsonCallback for replies shaped like "name = value;" and passes the delegate the text
 * after the first "=", with spaces and semicolons removed. A reply with no "=" and any network
 * error go to the delegate's handleException.
 */
package app.util;

import android.text.TextUtils;

import app.net.callback.JsonCallback;

import okhttp3.Call;

public final class ValueCallback extends JsonCallback {

    public final JsonCallback delegate;

    public ValueCallback(JsonCallback delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onResponse(String response, int id) {
        if (TextUtils.isEmpty(response)) {
            // An empty reply goes to this wrapper's own handleException, not to the delegate.
            handleException(new Exception(""));
        } else if (delegate != null && response.split("=").length < 2) {
            // A reply with no value after an "=" is an error for the delegate.
            delegate.handleException(new Exception(response));
        } else if (delegate != null) {
            // Given "var x = abc ;", yields "abc".
            String trimmed = response.split("=")[1].replace(" ", "").replace(";", "");
            delegate.onRawResponse(trimmed);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (delegate != null) delegate.handleException(e);
    }
}
