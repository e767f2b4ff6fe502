package com.ralnora.farmcourses.util.http;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Reads a successful answer whole into the given class (String: the text itself) and hands it to
 * onSuccess(Object); the caller looks at the code inside. A failed answer (an HTTP error, or no
 * answer) goes to onFailure with the server's code and message, e.g. 109 when a list has no more.
 */
public abstract class HttpResponse2 extends TextHttpResponseHandler {

    private final Class<?> clazz;

    public HttpResponse2(Class<?> clazz) {
        super("UTF-8");
        this.clazz = clazz;
    }

    public abstract void onSuccess(Object bean);

    public abstract void onFailure(int statusCode, String errorMsg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Object bean;
        try {
            bean = clazz == String.class ? responseString : HttpResponse.GSON.fromJson(responseString, clazz);
        } catch (RuntimeException e) {
            onFailure(statusCode, String.valueOf(e.getMessage()));
            return;
        }
        onSuccess(bean);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(HttpResponse.code(statusCode, responseString), HttpResponse.message(responseString, throwable));
    }
}
