package com.ralnora.farmcourses.constant;

public class Constant {

    /** Test servers (true) or the official ones, for the news and question services. */
    public static final boolean TEST = false;
    /** Test servers (true) or the official ones, for the course, class and statistics services. */
    public static final boolean ISTEST = false;
    /** The server hosts in use: 1 develop, 2 test, 3 official (UrlManageUtil.URLTYPE). */
    public static final int URLFLAG = 3;
    /** Whether lists read while offline come from the local copy. */
    public static final boolean IS_CACHE_DATA = true;

    /**
     * The one setting for the server the app talks to (system property "farmcourses.server");
     * the hosts named in the code are placeholders. Default: the stand-in server on loopback.
     */
    public static String getServerAddress() {
        return System.getProperty("farmcourses.server", "http://127.0.0.1:8090");
    }

    /**
     * The given absolute address with its scheme and host (and port) replaced by the server's.
     */
    public static String toServer(String url) {
        if (url == null || !url.matches("(?i)^https?://.*")) {
            return url;
        }
        int hostEnd = url.indexOf('/', url.indexOf("//") + 2);
        return getServerAddress() + (hostEnd < 0 ? "" : url.substring(hostEnd));
    }
}
