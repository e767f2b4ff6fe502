/*
 * Standalone response for a live PPT URL request, with a code, a message and data holding url,
 * rooms and host. OK is the success value to compare with getCode; because code is an Integer, a
 * null code throws when unboxed in that comparison.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class GetLivePPTUrlRespBo {
    public static final int OK = 0;

    private Integer code;
    private String message;

    private LivePPTUrlData data;

    public LivePPTUrlData getData() {
        return data;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    public class LivePPTUrlData {
        public String getUrl() {
            return url;
        }

        public String getRooms() {
            return rooms;
        }

        public String getHost() {
            return host;
        }

        private String url;
        private String rooms;
        private String host;

    }

}
