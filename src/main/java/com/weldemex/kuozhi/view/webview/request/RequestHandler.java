/*
 * Handles one request, given both the Request and the Response to work on.
 */
package com.weldemex.kuozhi.view.webview.request;

import com.weldemex.kuozhi.view.webview.request.model.Request;
import com.weldemex.kuozhi.view.webview.request.model.Response;

public interface RequestHandler {
    public void handler(Request request, Response response);
}
