package app.net.callback.json;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base of the callbacks whose replies are not enveloped ({"error":0,…}): the body is read as text
 * for onResponse, and a transport error ends in onFailure with code -1.
 */
public abstract class ApiCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        // string() reads the whole body and closes it, so it can be read only once.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(-1, e);
    }

    public abstract void onFailure(int code, Exception e);
}
