package com.ralnora.farmcourses.util.http;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ralnora.farmcourses.constant.Constant;

import java.security.GeneralSecurityException;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Calls a named service ("ask.question.list") of the server: the request object's fields go as
 * query parameters (get), as form fields or, with json, as a JSON body (post), to
 * Constant.getServerAddress() + "/" + service, with the API version as the "version" header. The
 * server type (0 account, 1 business) and the test flag chose among the maker's hosts; all of them
 * are the one server setting here. The answer goes to the handler (HttpResponse, HttpResponse2).
 */
public class HttpHelper {

    /** A fixed absolute address, fetched as it is (its host replaced by the server setting). */
    public static void get(Context context, String url, ResponseHandlerInterface responseHandler) {
        AsyncHttpClient client = client(responseHandler);
        if (client != null) {
            client.get(context, Constant.toServer(url), responseHandler);
        }
    }

    public static void get(Context context, String service, Object request,
                           ResponseHandlerInterface responseHandler, int serverType) {
        get(context, service, request, responseHandler, serverType, null, false);
    }

    public static void get(Context context, String service, Object request,
                           ResponseHandlerInterface responseHandler, int serverType, String version,
                           boolean isTest) {
        AsyncHttpClient client = client(responseHandler);
        if (client != null) {
            client.get(context, url(service), headers(version), params(request), responseHandler);
        }
    }

    public static void post(Context context, String service, Object request,
                            ResponseHandlerInterface responseHandler, int serverType) {
        post(context, service, request, responseHandler, serverType, null, false, false);
    }

    public static void post(Context context, String service, Object request,
                            ResponseHandlerInterface responseHandler, int serverType, boolean json) {
        post(context, service, request, responseHandler, serverType, null, json, false);
    }

    public static void post(Context context, String service, Object request,
                            ResponseHandlerInterface responseHandler, int serverType, String version,
                            boolean json, boolean isTest) {
        AsyncHttpClient client = client(responseHandler);
        if (client == null) {
            return;
        }
        if (json) {
            client.post(context, url(service), headers(version),
                    new StringEntity(fields(request).toString(), "UTF-8"), "application/json", responseHandler);
        } else {
            client.post(context, url(service), headers(version), params(request), null, responseHandler);
        }
    }

    private static AsyncHttpClient client(ResponseHandlerInterface responseHandler) {
        try {
            return AsyncHttpUtil.getInstance().client();
        } catch (GeneralSecurityException e) {
            responseHandler.sendFailureMessage(0, null, null, e);
            return null;
        }
    }

    private static String url(String service) {
        return Constant.getServerAddress() + "/" + service;
    }

    private static Header[] headers(String version) {
        return version == null ? new Header[0] : new Header[]{new BasicHeader("version", version)};
    }

    /** The request's fields (nothing for null; a String is taken as JSON). */
    private static JsonObject fields(Object request) {
        JsonElement tree = request == null ? null : request instanceof String
                ? JsonParser.parseString((String) request) : HttpResponse.GSON.toJsonTree(request);
        return tree != null && tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
    }

    private static RequestParams params(Object request) {
        RequestParams params = new RequestParams();
        for (Map.Entry<String, JsonElement> e : fields(request).entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return params;
    }
}
