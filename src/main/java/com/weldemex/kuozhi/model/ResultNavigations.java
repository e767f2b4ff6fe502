/*
 * Holds a total count and the Navigations list that the grid adapter displays.
 */
package com.weldemex.kuozhi.model;

import java.util.ArrayList;

public class ResultNavigations {
    public int total;
    public ArrayList<Navigations> resources;
}
