// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp), not served: called members only.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Gets the response body as a string, on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
