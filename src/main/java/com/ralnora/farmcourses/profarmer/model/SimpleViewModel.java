/*
 * A code/name pair plus a selected flag, all mutable through setters.
 */
package com.ralnora.farmcourses.profarmer.model;

public class SimpleViewModel {
    private String name;
    private String code;
    private boolean selected;

    /**
     * Leaves code and name null and selected false.
     */
    public SimpleViewModel() {
    }

    /**
     * Takes the code first and the name second, the reverse of the field order.
     */
    public SimpleViewModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Shown as its name (e.g. in a picker). */
    @Override
    public String toString() {
        // Returns null when no name was set.
        return name;
    }
}
