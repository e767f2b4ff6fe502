/*
 * Carries one user_id value set at construction; nothing in the class reads it back.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class HXAccountRequestBo {

    public HXAccountRequestBo(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;
}
