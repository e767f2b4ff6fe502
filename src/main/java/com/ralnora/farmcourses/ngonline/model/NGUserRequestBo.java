/*
 * Collects a user's id, gender and birthday, along with industry details (location, type,
 * industry, scale and unit), as a request body. Only setters exist, so values go in through them
 * and nothing in this class reads them back.
 */
package com.ralnora.farmcourses.ngonline.model;

public class NGUserRequestBo {
    private int userId;
    private int userGender;
    /**
     * The birthday and every industry field are strings, so location ids, which are ints on the
     * province, city and region objects, must be turned into strings before they are set.
     */
    private String userBirthday;
    private String industryProvince;
    private String industryCity;
    private String industryRegion;
    private String industryTypeId;
    private String industryId;
    private String industryScale;
    private String industryUnit;

    /**
     * Each setter stores its argument as given and checks neither null nor range.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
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

    public void setIndustryTypeId(String industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustryScale(String industryScale) {
        this.industryScale = industryScale;
    }

    public void setIndustryUnit(String industryUnit) {
        this.industryUnit = industryUnit;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }
}
