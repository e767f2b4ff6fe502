/*
 * Static helpers that build requests through OkHttpUtils and run them with the caller's
 * StringCallback. Every public method goes through url() for the address and, for POST, form() for
 * the fields. Some then add files (files() or a single addFile) or repeated keys (many()) before
 * build().execute. The OAUTH variants first pass their map through withToken, so the token is just
 * one more parameter. Nothing is kept between calls.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;

import com.fenlenix.farmeraar.util.SPUtil;
import com.ralnora.farmcourses.constant.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The farmer-service module's requests. A path without a host is joined to the server address; an
 * absolute URL goes to the server address too (its host is a placeholder). The OAUTH forms send the
 * stored access token with the other parameters. Callbacks come on the main thread.
 */
public class OkHttpClient {

    /**
     * Absolute URLs are handed to Constant.toServer. Anything else counts as a path and gets
     * exactly one slash between the server address and the path, so "api/x" and "/api/x" give the
     * same address.
     */
    private static String url(String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return Constant.toServer(url);
        }
        return Constant.getServerAddress() + (url.startsWith("/") ? url : "/" + url);
    }

    /**
     * A null map is replaced by a new one, but a map the caller passes is changed in place and
     * keeps the access-token entry after the call. The token is read from SPUtil under the same
     * key it is sent as, with "" when none is stored.
     */
    private static Map<String, String> withToken(Context context, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(MyConstants.ACCESS_TOKEN, SPUtil.getString(context, MyConstants.ACCESS_TOKEN, ""));
        return params;
    }

    /**
     * A null map sends a form with no fields; otherwise each entry becomes one form field.
     */
    private static PostFormBuilder form(String url, Map<String, String> params) {
        PostFormBuilder builder = OkHttpUtils.post().url(url(url));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * Only the map's values are sent: each file goes under the same fileKey with its own name as
     * the part's file name, so the map's keys play no part.
     */
    private static PostFormBuilder files(PostFormBuilder builder, String fileKey, Map<String, File> files) {
        if (files != null) {
            for (File file : files.values()) {
                builder.addFile(fileKey, file.getName(), file);
            }
        }
        return builder;
    }

    /**
     * Adds the key once per list element, e.g. key "ids" with ["3","7"] sends ids=3 and ids=7; a
     * null list adds nothing.
     */
    private static PostFormBuilder many(PostFormBuilder builder, String key, List<String> values) {
        if (values != null) {
            for (String value : values) {
                builder.addParams(key, value);
            }
        }
        return builder;
    }

    /**
     * The context is not used here, which is why okHttpGetData can pass null. The parameters go
     * into the query string.
     */
    public static void getWithParams(Context context, String url, Map<String, String> params, StringCallback callback) {
        GetBuilder builder = OkHttpUtils.get().url(url(url));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
        }
        builder.build().execute(callback);
    }

    public static void getWithParamsWithOAUTH(Context context, String url, Map<String, String> params, StringCallback callback) {
        getWithParams(context, url, withToken(context, params), callback);
    }

    /**
     * Picks GET or a plain form POST with the same address and parameters; neither path adds the
     * token.
     */
    public static void okHttpGetData(boolean isGet, String url, Map<String, String> params, StringCallback callback) {
        if (isGet) {
            getWithParams(null, url, params, callback);
        } else {
            postWithParams(url, params, callback);
        }
    }

    public static void postWithNoParams(String url, StringCallback callback) {
        form(url, null).build().execute(callback);
    }

    public static void postWithParams(String url, Map<String, String> params, StringCallback callback) {
        form(url, params).build().execute(callback);
    }

    public static void postWithParamsWithOAUTH(Context context, String url, Map<String, String> params, StringCallback callback) {
        postWithParams(url, withToken(context, params), callback);
    }

    public static void postWithParamsAndFile(String url, Map<String, String> params, String fileKey,
                                             Map<String, File> files, StringCallback callback) {
        files(form(url, params), fileKey, files).build().execute(callback);
    }

    /** The audio and video form: the same multipart post. */
    public static void postWithParamsAndFile2(String url, Map<String, String> params, String fileKey,
                                              Map<String, File> files, StringCallback callback) {
        postWithParamsAndFile(url, params, fileKey, files, callback);
    }

    public static void postWithParamsAndFileWithOAUTH(Context context, String url, Map<String, String> params,
                                                      String fileKey, Map<String, File> files, StringCallback callback) {
        postWithParamsAndFile(url, withToken(context, params), fileKey, files, callback);
    }

    /**
     * A null file sends only the form fields.
     */
    public static void postWithParamsAndOneFile(String url, Map<String, String> params, String fileKey,
                                                File file, StringCallback callback) {
        PostFormBuilder builder = form(url, params);
        if (file != null) {
            builder.addFile(fileKey, file.getName(), file);
        }
        builder.build().execute(callback);
    }

    public static void postWithParamsAndOneToMore(String url, Map<String, String> params, String key,
                                                  List<String> values, StringCallback callback) {
        many(form(url, params), key, values).build().execute(callback);
    }

    /**
     * The fields, then the repeated values, then the optional file are added to one builder before
     * the single request runs.
     */
    public static void postWithParamsAndFileAndOneToMore(String url, Map<String, String> params, String fileKey,
                                                         File file, String key, List<String> values,
                                                         StringCallback callback) {
        PostFormBuilder builder = many(form(url, params), key, values);
        if (file != null) {
            builder.addFile(fileKey, file.getName(), file);
        }
        builder.build().execute(callback);
    }
}
