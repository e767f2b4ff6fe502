/*
 * Creates a new Gson on each call, with HTML escaping off, so characters such as < and = stay
 * literal in the JSON.
 */
package com.normetix.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The platform's Gson.
 */
public final class GsonFactory {
    private GsonFactory() {
    }

    public static Gson newGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
