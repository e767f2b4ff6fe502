/*
 * Holds one recommendation entry with its title, type, ordering and category fields.
 */
package com.weldemex.kuozhi.model;

public class RecommendCourse {
    public String createdTime;
    public String updateTime;
    public int id;
    public String seq;
    public String title;
    public String showCount;
    public String type;
    public String orderType;
    public String categoryId;
}
