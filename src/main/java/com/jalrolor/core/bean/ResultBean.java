package com.jalrolor.core.bean;

/**
 * Server reply envelope: code 1 is success; data keeps the payload as JSON text (an object or
 * array arrives as its JSON string), message or msg carries the error text.
 */
public class ResultBean {
    /**
     * Any value other than 1 is a failure; its text may be in message or in msg, so check both.
     */
    public int code;
    public String data;
    public String message;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }
}
