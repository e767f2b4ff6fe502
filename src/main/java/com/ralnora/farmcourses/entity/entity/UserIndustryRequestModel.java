/*
 * Request holder for a user id and three location strings. It has only setters and no getters, so
 * once set, the fields can be read only through reflection.
 */
package com.ralnora.farmcourses.entity.entity;

public class UserIndustryRequestModel {
    /**
     * Default 0 until setUserId is called; the three strings default to null.
     */
    private int userId;

    private String industryProvince;

    private String industryCity;

    private String industryRegion;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setIndustryProvince(String industryProvince) {
        this.industryProvince = industryProvince;
    }

    public void setIndustryCity(String industryCity) {
        this.industryCity = industryCity;
    }

    public void setIndustryRegion(String industryRegion) {
        this.industryRegion = industryRegion;
    }
}
