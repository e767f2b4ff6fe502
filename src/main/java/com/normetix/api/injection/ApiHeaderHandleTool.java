/*
 * The static helpers make the signature. The parameters are sorted into a TreeMap, joined as
 * key=value pairs and hashed with MD5. That hash is joined with the method, api, timestamp,
 * version and the key from ServerUrlUtil.getSecretKey and hashed with SHA-256. intercept runs
 * these steps on each outgoing request and adds the resulting headers before passing the request
 * on.
 */
package com.normetix.api.injection;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normetix.api.ServerUrlUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs gateway requests: the parameters, sorted by name, give an MD5; method, api, timestamp,
 * version and that MD5 (with the app's secret) give the SHA content. Both travel as headers with
 * the app id. As an OkHttp interceptor it signs every Retrofit call to the gateway.
 */
public class ApiHeaderHandleTool implements Interceptor {

    public static Map<String, String> buildTreeMapWithEntrySet(Set<Map.Entry<String, String>> entries) {
        TreeMap<String, String> map = new TreeMap<>();
        for (Map.Entry<String, String> e : entries) {
            // A null value is signed as an empty string.
            map.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return map;
    }

    public static String getMd5Value(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        // Keys come in TreeMap order, which is case-sensitive character order: {userId=5,
        // articleId=9} gives "articleId=9&userId=5".
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return hex("MD5", sb.toString());
    }

    public static String getTimestamp() {
        // Milliseconds since the epoch, as decimal text.
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getShaContent(String method, String api, String timestamp, String version, String md5) {
        // The fields are joined by newlines in this fixed order; changing the order changes every
        // signature.
        return hex("SHA-256", method + "\n" + api + "\n" + timestamp + "\n" + version + "\n" + md5
                + "\n" + ServerUrlUtil.getSecretKey());
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, negative bytes included, which gives 32
                // characters for MD5 and 64 for SHA-256.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The api is the last path segment and the version is the v query value. For
        // gateway/sns.article.list?v=1.0 these are "sns.article.list" and "1.0".
        String api = request.url().pathSegments().get(request.url().pathSize() - 1);
        String version = request.url().queryParameter("v");
        TreeMap<String, String> params = new TreeMap<>();
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            String body = buffer.readUtf8();
            // Only a JSON object body adds parameters; any other body, or none, signs an empty
            // parameter set.
            if (body.startsWith("{")) {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    // Strings and numbers are signed as their plain text, arrays and objects as
                    // their JSON text.
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                            : new Gson().toJson(e.getValue()));
                }
            }
        }
        String timestamp = getTimestamp();
        String sha = getShaContent(request.method(), api, timestamp, version == null ? "" : version,
                getMd5Value(params));
        return chain.proceed(request.newBuilder()
                .header("NORMETIX-APPID", ServerUrlUtil.getAppID())
                .header("NORMETIX-TIMESTAMP", timestamp)
                .header("NORMETIX-SHACONTENT", sha)
                .build());
    }
}
