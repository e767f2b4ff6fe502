/*
 * Holds a reply code and message. Compare getCode() with OK, noting that a null code throws when
 * unboxed.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class NotifyLivePPTRespBo {

    public static final int OK = 0;

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
