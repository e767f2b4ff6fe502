/*
 * Holds one choosable expert plus a selection flag that the grid can toggle.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An expert the asker may pick; selector marks the picked one in the grid.
 */
public class AskExpertInfoBean implements Serializable {
    private int id;
    private String name;
    private String pic;
    /**
     * Defaults to false; nothing here keeps only one expert selected, so whoever sets one must
     * clear the others.
     */
    private boolean selector;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isSelector() {
        return selector;
    }

    /**
     * Changes only this object; a grid showing it must be refreshed to reflect the new value.
     */
    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
