/*
 * Receives a typed Response and returns a value of the same type.
 */
package com.weldemex.kuozhi.view.webview.request;

import com.weldemex.kuozhi.view.webview.request.model.Response;

public interface RequestCallback<T> {
    public T onResponse(Response<T> response);
}
