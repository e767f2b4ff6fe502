/*
 * Holds one selectable entry with an id, name, parentid and a checked flag that callers toggle
 * while picking.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A crop/industry type of the type picker; checked marks the picked ones.
 */
public class SearchTypeBean implements Serializable {
    private int id;
    private String name;
    private int parentid;
    /**
     * The only field meant to change after loading; because it lives on the bean, one instance
     * shown in two lists shares its checked state.
     */
    private boolean checked;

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

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
