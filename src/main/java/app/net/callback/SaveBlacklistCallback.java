/*
 * Stores the data field of a successful JsonCallback response under the key saler_blist; failures
 * go to the parent's empty hooks.
 */
package app.net.callback;

import app.api.ApiClient;

import android.text.TextUtils;

import com.jalrolor.core.CoreApplication;

/**
 * 将返回数据保存为 saler_blist 的回调
 *
 */
public final class SaveBlacklistCallback extends JsonCallback {
    @Override
    public void onSuccess(String data) {
        // Empty data skips the write, so any value stored earlier stays as it was.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ApiClient.putValue(CoreApplication.appContext, "saler_blist", data);
    }
}
