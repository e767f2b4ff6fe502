/*
 * Pairs a numeric type id with its display name for one filter choice; the no-argument constructor
 * leaves typeid 0 and typename null, while the two-argument one fills both for choices built in
 * code rather than loaded.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One choice of a filter: its type id and its name.
 */
public class FeedBackTypeBean implements Serializable {
    private int typeid;
    private String typename;

    public FeedBackTypeBean() {
    }

    public FeedBackTypeBean(int typeid, String typename) {
        this.typeid = typeid;
        this.typename = typename;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
