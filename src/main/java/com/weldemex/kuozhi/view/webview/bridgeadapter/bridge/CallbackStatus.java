/*
 * Holds a status code, which is success 0, async 1 or error -1, and a message of type T. setAsyn
 * changes only the status, so any earlier message stays.
 */
package com.weldemex.kuozhi.view.webview.bridgeadapter.bridge;

public class CallbackStatus<T> {
    public static final int SUCCESS = 0;
    public static final int ASYN    = 1;
    public static final int ERROR   = -1;
    protected int status;
    protected T  message;

    public void setSuccess(T message) {
        status          = SUCCESS;
        this.message    = message;
    }

    public void setAsyn() {
        this.status = ASYN;
    }

    public void setError(T message) {
        this.status     = ERROR;
        this.message    = message;
    }

    public int getStatus() {
        return status;
    }

    public T getMessage(){
        return this.message;
    }

}
