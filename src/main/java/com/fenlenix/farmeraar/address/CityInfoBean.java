/*
 * Holds one picker region as a mutable name and code pair, with no checks on either value.
 */
package com.fenlenix.farmeraar.address;

import java.io.Serializable;
import java.util.List;

/**
 * A region of the address picker: its name and its administrative code.
 */
public class CityInfoBean implements Serializable {
    private String name;
    private String code;

    /**
     * Kept because declaring the two-argument constructor removes the implicit no-argument one;
     * both fields stay null.
     */
    public CityInfoBean() {
    }

    public CityInfoBean(String name, String code) {
        this.name = name;
        this.code = code;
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
}
