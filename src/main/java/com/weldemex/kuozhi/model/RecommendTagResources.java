/*
 * Holds a total count and a list of RecommendCourse entries.
 */
package com.weldemex.kuozhi.model;

import java.util.ArrayList;

public class RecommendTagResources {
    public int total;
    public ArrayList<RecommendCourse> resources;
}
