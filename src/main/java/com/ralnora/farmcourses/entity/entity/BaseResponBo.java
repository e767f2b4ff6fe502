/*
 * Holds an Integer code and a message, neither of which is set in the class. Comparing getCode()
 * with OK unboxes the Integer, so a null code throws an exception.
 */
package com.ralnora.farmcourses.entity.entity;

public class BaseResponBo {
    private Integer code;

    public final static int OK = 0;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
