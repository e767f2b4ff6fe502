/*
 * Callback that takes a value of type T and returns a Promise.
 */
package com.weldemex.kuozhi.view.webview;

public interface PromiseCallback<T>{
    public Promise invoke(T object);
}
