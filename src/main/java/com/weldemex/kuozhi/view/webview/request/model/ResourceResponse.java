/*
 * Response over raw bytes. getContent wraps the stored array in a new ByteArrayInputStream on each
 * call, and returns null if creating the stream throws.
 */
package com.weldemex.kuozhi.view.webview.request.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ResourceResponse extends Response<byte[]>{

    public ResourceResponse(byte[] data) {
        mData = data;
    }

    @Override
    public InputStream getContent() {
        ByteArrayInputStream stream = null;
        try {
            stream = new ByteArrayInputStream(getData());
        } catch (Exception e) {
        }
        return stream;
    }
}
