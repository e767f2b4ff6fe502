// Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp), not served: called members only.
// A form without files is sent url-encoded, one with files as multipart/form-data.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    private final Request.Builder request = new Request.Builder();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        // A repeated key is sent twice, while okhttputils keeps params in a map, so the later
        // value wins.
        params.add(new String[]{key, val == null ? "" : val});
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public PostFormBuilder addHeader(String key, String val) {
        request.addHeader(key, val);
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) form.add(p[0], p[1]);
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params) multi.addFormDataPart(p[0], p[1]);
            for (Object[] f : files) {
                // Files go as application/octet-stream, while okhttputils guesses the type from
                // the file name.
                multi.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.get("application/octet-stream"), (File) f[2]));
            }
            body = multi.build();
        }
        return new RequestCall(request.post(body), url);
    }
}
