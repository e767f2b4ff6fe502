/*
 * Response holding String data. getData only returns the superclass value.
 */
package com.weldemex.kuozhi.view.webview.request.model;

public class StringResponse extends Response<String>{
    @Override
    public String getData() {
        return super.getData();
    }
}
