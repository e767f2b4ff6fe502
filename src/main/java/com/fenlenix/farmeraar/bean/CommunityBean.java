/*
 * Holds one public community name string in a Serializable object.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;

public class CommunityBean implements Serializable {

    public String comunityName;

    public CommunityBean(String comunityName){
        this.comunityName = comunityName;
    }
}
