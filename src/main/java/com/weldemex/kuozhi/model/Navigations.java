/*
 * Holds one navigation entry, whose type selects the action taken when it is clicked.
 */
package com.weldemex.kuozhi.model;

public class Navigations {
    public String id;
    public String createdTime;
    public String updateTime;
    public String title;
    public String url;
    public String seq;
    public String type;
    public String categoryId;
}
