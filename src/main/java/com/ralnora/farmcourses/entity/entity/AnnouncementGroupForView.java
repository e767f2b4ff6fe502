/*
 * Wraps a list of AnnouncementGroup objects that starts out empty. The setter stores the given
 * list reference instead of copying it.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.ArrayList;

public class AnnouncementGroupForView {
    private ArrayList<AnnouncementGroup> data = new ArrayList<>();

    public void setData(ArrayList<AnnouncementGroup> data) {
        this.data = data;
    }

    public ArrayList<AnnouncementGroup> getData() {
        return data;
    }
}
