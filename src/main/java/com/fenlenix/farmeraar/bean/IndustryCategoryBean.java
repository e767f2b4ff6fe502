/*
 * Pairs an int industry id with its name for one picker entry; both fields default to 0 and null
 * until set, and the class is Serializable.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An industry of the group industry picker.
 */
public class IndustryCategoryBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
