/*
 * Holds one town as a name and code pair; unlike CityInfoBean it has only the implicit
 * constructor, so both fields start null and are set through setters.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A town of a county: its name and code.
 */
public class CountyTownBean implements Serializable {
    private String name;
    private String code;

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
