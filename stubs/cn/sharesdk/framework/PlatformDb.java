// Stand-in for ShareSDK (cn.sharesdk, not served): sign-in and share through the QQ and WeChat
// clients, which are not on this device: every request fails with the client-not-installed
// error, reported later on the main thread, and the app's own error path runs.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** What a sign-in left: the token, the user id and other named values (empty: no sign-in here). */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String getToken() {
        return values.get("token");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String get(String key) {
        return values.get(key);
    }

    void clear() {
        values.clear();
    }
}
