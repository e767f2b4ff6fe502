/*
 * Request body with a user_id, location_name, state, type, and page and page_size ints, all named
 * in snake_case. user_id is assigned only by the one-argument constructor; the no-argument
 * constructor leaves it null, and no setter here can change it.
 */
package com.ralnora.farmcourses.entity.request;

public class CommonClassRequest {
    private String user_id;
    private String location_name;
    private String state;
    /**
     * page and page_size default to 0 and are not bounded here.
     */
    private int page;
    private int page_size;
    private String type;

    public CommonClassRequest() {
    }

    /** A request on behalf of the signed-in user. */
    public CommonClassRequest(String userId) {
        this.user_id = userId;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
