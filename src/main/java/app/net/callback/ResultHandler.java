package app.net.callback;

/**
 * Outcome hooks of an enveloped server reply: the data on code 1, the code and message
 * otherwise, and a separate signal for timeouts.
 */
public interface ResultHandler {
    /**
     * data is passed as text; parsing it is left to the implementer.
     */
    void onSuccess(String data);

    void onFailure(int code, String msg);

    void onTimeout();
}
