/*
 * Wraps a single user_id string, set once through the constructor.
 */
package com.ralnora.farmcourses.entity.request;

public class UserBindRequestBo {
    private String user_id;

    public UserBindRequestBo(String user_id){
        this.user_id = user_id;
    }
}
