/*
 * Takes the search bar hint from the response. A non-empty body becomes the fragment's keyword,
 * refreshes the hint and is saved under searchbar_hint.
 */
package app.listeners.fragment;

import android.text.TextUtils;

import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.net.callback.JsonCallback;

import app.api.ApiClient;

public class HomeSearchCallback extends JsonCallback {
    public final HomeFragment fragment;

    public HomeSearchCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            HomeFragment.setKeyword(fragment, result);
            HomeFragment.refreshSearchHint(fragment);
            ApiClient.putValue(fragment.getContext(), "searchbar_hint", HomeFragment.getKeyword(fragment));
        }
    }

    @Override
    public void handleException(Exception e) {
        // A null exception still produces a failure call, with an empty message.
        String errorMessage = e == null ? "" : e.getMessage();
        onFailure(-1, errorMessage);
        // Java binds && before ||. So onTimeout runs when the message holds the socket timeout
        // text, or holds timeout, or holds both host-resolution phrases. For example, Unable to
        // resolve host alone only triggers onFailure.
        if (e != null && e.getMessage() != null
                && (e.getMessage().contains("java.net.SocketTimeoutException") || e.getMessage().contains("timeout")
                || e.getMessage().contains("Unable to resolve host")
                && e.getMessage().contains("No address associated with hostname"))) {
            onTimeout();
        }
    }
}
