/*
 * Holds a list of cityList items. The list is null until set, and the setter stores the given list
 * reference as is.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class City {
    private List<cityList> cityList;

    public List<cityList> getCityList() {
        return cityList;
    }

    public void setCityList(List<cityList> cityList) {
        this.cityList = cityList;
    }
}
