package com.normetix.common;

/**
 * Receives the result status a page reports back to the page that opened it (passed as an extra
 * through the router).
 */
public abstract class ResultReceiver {
    public abstract void result(int status);
}
