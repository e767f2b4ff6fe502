package com.normetix.base.model;

/**
 * Result of a request made for a non-screen caller.
 */
public interface CommonInterfaceCallback<T> {
    void success(T result);

    void failed(String message);
}
