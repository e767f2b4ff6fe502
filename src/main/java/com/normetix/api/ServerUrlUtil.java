package com.normetix.api;

import com.ralnora.farmcourses.constant.Constant;

/**
 * Where the platform's gateway is: the app's one server setting. A gateway service is named by a
 * dotted api name and a version; {@link #getUri} gives its path on the server.
 */
public final class ServerUrlUtil {
    public static final String APP_CODE = "Ngonline";
    private static final String APP_ID = "ngonline-android";
    private static final String SECRET_KEY = "ngonline-android-key";
    private static final String GATEWAY_PATH = "/gateway/";

    /** The region (a county name) selected when the user has none. */
    public static String defaultLocation = "";

    private ServerUrlUtil() {
    }

    /** The gateway's base address (ends with "/"): the server setting plus the gateway path. */
    public static String getGatewayBaseUrl() {
        return getServerHost() + GATEWAY_PATH;
    }

    /** The path of an api at a version, e.g. "/gateway/user.base.reg?v=1.0". */
    public static String getUri(String api, String version) {
        return GATEWAY_PATH + api + "?v=" + version;
    }

    public static String getServerHost() {
        return Constant.getServerAddress();
    }

    public static String getAppID() {
        return APP_ID;
    }

    public static String getSecretKey() {
        return SECRET_KEY;
    }

    public static String getInviteFriendsUrl() {
        return getServerHost() + "/h5/invite_friends.html";
    }
}
