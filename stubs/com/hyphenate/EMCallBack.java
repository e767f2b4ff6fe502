/*
 * Stand-in for the chat SDK (com.hyphenate; the served hyphenate-chat 3.9.2 cannot be loaded on
 * the JVM: its classes fail bytecode verification and need their native library): the result of a
 * chat call.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
