/*
 * Holds one Gson, built once in the static initializer; every newGson call returns that same
 * instance. It skips static fields and leaves characters such as < and = unescaped.
 */
package com.ralnora.farmcourses.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public final class GsonFactory {
    private static final Gson STATIC;
    static {
        STATIC = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).disableHtmlEscaping()
                .create();
    }
    public static Gson newGson() {
        return STATIC;
    }
}
