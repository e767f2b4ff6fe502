/*
 * Holds only a result code, 0 until set.
 */
package com.ralnora.farmcourses.entity.response;

public class UserTagFavoriteUpdateResponseEntity {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
