/*
 * Models a reply whose data is a list of typed entries, each holding its own list of URL records.
 * Reaching a URL takes data, then an entry's resource list, then getUrl().
 */
package com.ralnora.farmcourses.trainingclass.model;

import java.util.ArrayList;

public class LessionFileRespBo {

    /**
     * Matches a successful getCode(); a null code unboxed against it throws.
     */
    public static final int OK = 0;

    private Integer code;
    private String message;

    private ArrayList<LessionFileDataBo> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LessionFileDataBo> getData() {
        return data;
    }

    public class UrlDataBo {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public class LessionFileDataBo {
        private String type;

        private ArrayList<UrlDataBo> resource;

        public String getType() {
            return type;
        }

        public ArrayList<UrlDataBo> getResource() {
            return resource;
        }
    }
}
