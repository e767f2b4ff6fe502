/*
 * Holds a list of IndexNews items that starts out empty, so getAnnouncemens returns an empty list
 * rather than null unless a caller sets null.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.ArrayList;

public class AnnouncementGroup {
    private ArrayList<IndexNews> Announcemens = new ArrayList<>();

    public void setAnnouncemens(ArrayList<IndexNews> announcemens) {
        Announcemens = announcemens;
    }

    public ArrayList<IndexNews> getAnnouncemens() {
        return Announcemens;
    }
}
