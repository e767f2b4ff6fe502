/*
 * Holds a total count and one page of Course resources.
 */
package com.weldemex.kuozhi.model;

import java.util.ArrayList;

public class RecommendCourseResources {
    public int total;
    public ArrayList<Course> resources;
}
