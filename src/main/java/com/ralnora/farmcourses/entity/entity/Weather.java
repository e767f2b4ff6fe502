/*
 * Wraps a list of WeatherItems entries; the list is null until setItems is called.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class Weather {

    private List<WeatherItems> items;


    public List<WeatherItems> getItems() {
        return items;
    }

    public void setItems(List<WeatherItems> items) {
        this.items = items;
    }
}
