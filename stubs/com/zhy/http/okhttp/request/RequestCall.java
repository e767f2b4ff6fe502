// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp), not served: runs the request on
// okhttp3 and hands the body string or the failure to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.ralnora.farmcourses.constant.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request.Builder request;
    private final String url;

    public RequestCall(Request.Builder request, String url) {
        this.request = request;
        this.url = url;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The hosts named in the code are placeholders: every request goes to the one server setting.
        Call call = utils.getOkHttpClient().newCall(request.url(Constant.toServer(url)).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.getDelivery().post(() -> {
                    if (callback != null) callback.onError(call, e, 0);
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                String body = null;
                IOException error = null;
                try {
                    if (!response.isSuccessful()) {
                        error = new IOException("request failed, response code: " + response.code());
                    } else {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String result = body;
                final IOException failure = error;
                utils.getDelivery().post(() -> {
                    if (callback == null) return;
                    if (failure != null) callback.onError(call, failure, 0);
                    else callback.onResponse(result, 0);
                });
            }
        });
    }
}
