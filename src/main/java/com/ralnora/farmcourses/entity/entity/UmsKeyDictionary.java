/*
 * Process-wide lookup from a channel name to an app key string, built once on first use. shared()
 * creates the single instance with double-checked locking, and getAppKey reads from the map the
 * constructor fills with seven fixed entries. Nothing is added after construction, so every later
 * read sees the same seven pairs.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.HashMap;

public class UmsKeyDictionary {

    private HashMap<String, String> dictionary;
    /**
     * Marked volatile so a thread that sees a non-null value also sees the map filled in by the
     * constructor.
     */
    private static volatile UmsKeyDictionary tool = null;

    private UmsKeyDictionary() {
        dictionary =new HashMap<>();
        dictionary.put("ralnora","YOUR_RALNORA_APP_KEY");
        dictionary.put("huawei","YOUR_HUAWEI_APP_KEY");
        dictionary.put("market360","YOUR_MARKET360_APP_KEY");
        dictionary.put("fortest","YOUR_FORTEST_APP_KEY");
        dictionary.put("meizu","YOUR_MEIZU_APP_KEY");
        dictionary.put("xiaomi","YOUR_XIAOMI_APP_KEY");
        dictionary.put("qq","YOUR_QQ_APP_KEY");
    }

    public static UmsKeyDictionary shared() {
        // The first check skips the lock on every call after the instance exists.
        if (tool == null) {
            synchronized (UmsKeyDictionary.class) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each building an instance.
                if (tool == null) {
                    tool = new UmsKeyDictionary();
                }
            }
        }
        return tool;
    }

    /**
     * Plain HashMap lookup, so an unknown name, or null, returns null.
     */
    public String getAppKey(String channelValue) {
        return dictionary.get(channelValue);
    }

}
