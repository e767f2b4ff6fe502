/*
 * Exposes a code, a message, a command and content through getters only. With no constructor
 * arguments or setters, the fields stay 0 or null unless they are set reflectively.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class TicketResponse {
    private int code;
    private String message;
    private String command;
    private String content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCommand() {
        return command;
    }

    public String getContent() {
        return content;
    }


}
