/*
 * Plain mutable holder for one expert entry: each field has a getter and setter that store and
 * return the value unchanged, with no checks. Unset ints read 0 and unset strings read null, so a
 * display must handle both.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An expert of the expert library: name, degree, organisation, industry, service area, photo and the number of consultations.
 */
public class ATExpertLibraryData implements Serializable {
    /**
     * Defaults to 0 when never set, which callers cannot tell apart from a real id of 0.
     */
    private int id;
    private String name;
    /**
     * May be null; nothing here checks that it is a usable image reference.
     */
    private String photo;
    private String degree;
    private String orgname;
    private String industry;
    private String serviceArea;
    /**
     * Count held as an int; it stays 0 until set and is returned unchanged, never computed here.
     */
    private int shuliang;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public int getShuliang() {
        return shuliang;
    }

    public void setShuliang(int shuliang) {
        this.shuliang = shuliang;
    }
}
