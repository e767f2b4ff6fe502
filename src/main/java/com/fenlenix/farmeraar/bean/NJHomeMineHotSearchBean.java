/*
 * Wraps one hot search word in plant; the one-argument constructor builds an entry in code, while
 * the no-argument one leaves plant null for later setting.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A hot search word (a plant).
 */
public class NJHomeMineHotSearchBean implements Serializable {
    private String plant;

    public NJHomeMineHotSearchBean() {
    }

    public NJHomeMineHotSearchBean(String plant) {
        this.plant = plant;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }
}
