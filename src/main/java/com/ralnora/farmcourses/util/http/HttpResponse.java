package com.ralnora.farmcourses.util.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The older handler form. The server answers {code, message, content}: code 1 hands the content,
 * read as the given class (as its JSON text for String), to onSuccess(Object); any other code goes
 * to onFailure with that code and message (101, 102, 103, 105, 109 ...). A caller that overrides
 * onSuccess(int, Header[], String) takes the raw answer instead.
 */
public abstract class HttpResponse extends TextHttpResponseHandler {

    static final Gson GSON = new Gson();
    private final Class<?> clazz;

    public HttpResponse(Class<?> clazz) {
        super("UTF-8");
        this.clazz = clazz;
    }

    public abstract void onSuccess(Object bean);

    public abstract void onFailure(int statusCode, String errorMsg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Object bean;
        try {
            JsonElement content = JsonParser.parseString(responseString);
            if (content.isJsonObject() && content.getAsJsonObject().has("code")) {
                JsonObject envelope = content.getAsJsonObject();
                int code = envelope.get("code").getAsInt();
                if (code != 1) {
                    onFailure(code, message(envelope));
                    return;
                }
                content = envelope.get("content");
            }
            if (clazz == String.class) {
                bean = content == null || content.isJsonNull() ? ""
                        : content.isJsonPrimitive() ? content.getAsString() : content.toString();
            } else {
                bean = GSON.fromJson(content, clazz);
            }
        } catch (RuntimeException e) {
            onFailure(statusCode, String.valueOf(e.getMessage()));
            return;
        }
        onSuccess(bean);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(code(statusCode, responseString), message(responseString, throwable));
    }

    /** The code of a failed answer: the server's, when it sent one, else the HTTP status. */
    static int code(int statusCode, String responseString) {
        try {
            return JsonParser.parseString(responseString).getAsJsonObject().get("code").getAsInt();
        } catch (RuntimeException notTheServersAnswer) {
            return statusCode;
        }
    }

    /** The message of a failed answer: the server's, else its text or what went wrong. */
    static String message(String responseString, Throwable throwable) {
        try {
            return message(JsonParser.parseString(responseString).getAsJsonObject());
        } catch (RuntimeException notTheServersAnswer) {
            return responseString != null && !responseString.isEmpty() ? responseString : String.valueOf(throwable);
        }
    }

    private static String message(JsonObject envelope) {
        JsonElement m = envelope.get("message");
        return m == null || m.isJsonNull() ? "" : m.getAsString();
    }
}
