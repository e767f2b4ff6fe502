/*
 * Holds a single list of position strings, which toString prints for logging.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class ATAddressBean {

    @Override
    public String toString() {
        return "ATAddressBean{" +
                "Position=" + Position +
                '}';
    }

    /**
     * The capitalised field name is kept as it is; the getter and setter map it to the bean
     * property position.
     */
    private List<String> Position;

    public List<String> getPosition() {
        return Position;
    }

    public void setPosition(List<String> position) {
        Position = position;
    }


}
