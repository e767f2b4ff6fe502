/*
 * Carries a user's profile fields for an update: ids, gender, birthday, name, avatar data, home
 * province, city and region, and a separate set of industry fields with their own province, city,
 * region, location and location code. Only getters and setters exist, so each value is stored as
 * given with no check.
 */
package com.ralnora.farmcourses.entity.response;

public class UserInfoUpdateRequestModel {
    /**
     * accoundId and userId are both ints, 0 until set.
     */
    private int accoundId;
    private int userId;
    /**
     * userGender is an int code here, while ApplyDetailRequestBO keeps gender as a String.
     */
    private int userGender;
    /**
     * userBirthday is a String here; ApplyDetailRequestBO carries a birthday as a long.
     */
    private String userBirthday;
    /**
     * The four industry descriptors are Strings, ids included, so no numeric parsing happens here.
     */
    private String industryTypeId;
    private String industryId;
    private String industryScale;
    private String industryUnit;
    private String userName;
    /**
     * avatarData holds the avatar as one String.
     */
    private String avatarData;
    /**
     * province, city and region give the user's home place, apart from the industry place below.
     */
    private String province;
    private String city;
    private String region;
    /**
     * The industry place has its own province, city and region, plus a location text and its code.
     */
    private String industryProvince;
    private String industryCity;
    private String industryRegion;
    /**
     * industryLocation and industryLocationCode are set separately; nothing here keeps them
     * consistent.
     */
    private String industryLocation;
    private String industryLocationCode;

    public int getAccoundId() {
        return accoundId;
    }

    public void setAccoundId(int accoundId) {
        this.accoundId = accoundId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public void setIndustryTypeId(String industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryScale() {
        return industryScale;
    }

    public void setIndustryScale(String industryScale) {
        this.industryScale = industryScale;
    }

    public String getIndustryUnit() {
        return industryUnit;
    }

    public void setIndustryUnit(String industryUnit) {
        this.industryUnit = industryUnit;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(String avatarData) {
        this.avatarData = avatarData;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getIndustryProvince() {
        return industryProvince;
    }

    public void setIndustryProvince(String industryProvince) {
        this.industryProvince = industryProvince;
    }

    public String getIndustryCity() {
        return industryCity;
    }

    public void setIndustryCity(String industryCity) {
        this.industryCity = industryCity;
    }

    public String getIndustryRegion() {
        return industryRegion;
    }

    public void setIndustryRegion(String industryRegion) {
        this.industryRegion = industryRegion;
    }

    public String getIndustryLocation() {
        return industryLocation;
    }

    public void setIndustryLocation(String industryLocation) {
        this.industryLocation = industryLocation;
    }

    public String getIndustryLocationCode() {
        return industryLocationCode;
    }

    public void setIndustryLocationCode(String industryLocationCode) {
        this.industryLocationCode = industryLocationCode;
    }
}
