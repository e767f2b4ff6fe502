/*
 * Wraps one shared Gson instance. Each method parses JSON text into a class, into a generic type
 * such as a list, or into a string-keyed map. Any exception during parsing gives null instead.
 */
package com.fenlenix.farmeraar.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/** Gson parsing for the module's responses; text that does not parse gives null. */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * type should come from a TypeToken so that generic element types survive erasure.
     */
    public static <T> T parseJsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static HashMap<String, Object> parseJsonToMap(String json) {
        try {
            // Gson reads JSON numbers in this map as Double.
            return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
