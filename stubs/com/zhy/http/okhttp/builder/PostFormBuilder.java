/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp), which no registry serves: collects
 * a URL and form parameters for an application/x-www-form-urlencoded POST. Own code.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostFormBuilder {
    protected String url;
    protected Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        // The map is copied here, while okhttputils keeps the caller's map itself.
        this.params = new LinkedHashMap<>(params);
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, params, 0);
    }
}
