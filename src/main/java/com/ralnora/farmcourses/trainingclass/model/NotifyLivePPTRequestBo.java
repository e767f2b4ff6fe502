/*
 * Carries user, chatroom and lesson ids plus a URL, built through one of two constructors.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class NotifyLivePPTRequestBo {

    public NotifyLivePPTRequestBo(String user_id, String url, String chatroom_id, int lesson_id) {
        this.user_id = user_id;
        this.url = url;
        this.chatroom_id = chatroom_id;
        this.lesson_id = lesson_id;
    }

    /**
     * This variant takes no URL; it stores an empty string rather than leaving url null.
     */
    public NotifyLivePPTRequestBo(String user_id, String chatroom_id, int lesson_id) {
        this.user_id = user_id;
        this.chatroom_id = chatroom_id;
        this.lesson_id = lesson_id;
        url = "";
    }

    private String user_id;
    private String chatroom_id;
    private String url;
    /**
     * lesson_id is an int here, while the other request models keep lesson_id as a string.
     */
    private int lesson_id;

}
