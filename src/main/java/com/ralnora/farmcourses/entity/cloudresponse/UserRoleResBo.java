/*
 * Wraps one user id string, which is set only by the constructor.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class UserRoleResBo {
    String userId;

    public UserRoleResBo(String userId) {
        this.userId = userId;
    }
}
