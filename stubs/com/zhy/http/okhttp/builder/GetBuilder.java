// Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp), not served: called members only.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        // Unlike okhttputils, which requests the url as given, the url first goes through
        // Constant.toServer.
        HttpUrl parsed = HttpUrl.get(com.ralnora.farmcourses.constant.Constant.toServer(url));
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        String full = b.build().toString();
        return new RequestCall(new Request.Builder().get(), full);
    }
}
