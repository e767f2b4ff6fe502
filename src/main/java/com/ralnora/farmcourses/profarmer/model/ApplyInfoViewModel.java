package com.ralnora.farmcourses.profarmer.model;

public class ApplyInfoViewModel {
    private String userName;
    private String userMobile;
    private String identityNumber;
    private String industryProvince;
    private String industryCity;
    private String industryRegion;
    private String industryInfoName;
    private int industryScale;
    private String industryUnit;
    private String jobName;
    private String jobProvince;
    private String jobCity;
    private String jobRegion;
    private String jobTypeName;
    private String jobTypeId;
    private String jobId;
    private int experience;
    private int declareId;
    private String userGender;
    private int approveStatus;
    private int declareType;
    private Boolean agriculturalServiceOrganizer;
    private String userGenderName;
    private String educationName;
    private String personCategoryName;
    private String education;
    private String industryTypeId;
    private String industryTypeName;
    private String industryInfoId;
    private String personCategory;
    private int userId;
    private String companyTypeName;
    private String companyType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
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

    public String getIndustryInfoName() {
        return industryInfoName;
    }

    public void setIndustryInfoName(String industryInfoName) {
        this.industryInfoName = industryInfoName;
    }

    public int getIndustryScale() {
        return industryScale;
    }

    public void setIndustryScale(int industryScale) {
        this.industryScale = industryScale;
    }

    public String getIndustryUnit() {
        return industryUnit;
    }

    public void setIndustryUnit(String industryUnit) {
        this.industryUnit = industryUnit;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobProvince() {
        return jobProvince;
    }

    public void setJobProvince(String jobProvince) {
        this.jobProvince = jobProvince;
    }

    public String getJobCity() {
        return jobCity;
    }

    public void setJobCity(String jobCity) {
        this.jobCity = jobCity;
    }

    public String getJobRegion() {
        return jobRegion;
    }

    public void setJobRegion(String jobRegion) {
        this.jobRegion = jobRegion;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getDeclareId() {
        return declareId;
    }

    public void setDeclareId(int declareId) {
        this.declareId = declareId;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getDeclareType() {
        return declareType;
    }

    public void setDeclareType(int declareType) {
        this.declareType = declareType;
    }

    public Boolean getAgriculturalServiceOrganizer() {
        return agriculturalServiceOrganizer;
    }

    public void setAgriculturalServiceOrganizer(Boolean agriculturalServiceOrganizer) {
        this.agriculturalServiceOrganizer = agriculturalServiceOrganizer;
    }

    public String getUserGenderName() {
        return userGenderName;
    }

    public void setUserGenderName(String userGenderName) {
        this.userGenderName = userGenderName;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getPersonCategoryName() {
        return personCategoryName;
    }

    public void setPersonCategoryName(String personCategoryName) {
        this.personCategoryName = personCategoryName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public void setIndustryTypeId(String industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    public String getIndustryTypeName() {
        return industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
    }

    public String getIndustryInfoId() {
        return industryInfoId;
    }

    public void setIndustryInfoId(String industryInfoId) {
        this.industryInfoId = industryInfoId;
    }

    public String getPersonCategory() {
        return personCategory;
    }

    public void setPersonCategory(String personCategory) {
        this.personCategory = personCategory;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }
}
