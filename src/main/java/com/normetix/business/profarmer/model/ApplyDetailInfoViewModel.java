/*
 * Editable Serializable form of a declaration's detail, as loaded by
 * ProFarmerInteractor.loadApplyDetail. Most fields have both getter and setter and accept any
 * value, null included, with no checks. The exceptions are declareTypeName, nationalityName,
 * poloticalStatusName, exampleFarmLevelName and industryProvince, which have only getters and so
 * keep what deserialization put there.
 */
package com.normetix.business.profarmer.model;

import java.io.Serializable;

/**
 * The detail form of a declaration: the person, training and certifications, and either the farm
 * (income, land, family) or the job; the 0/1 fields are no/yes.
 */
public class ApplyDetailInfoViewModel implements Serializable {
    /**
     * Same name and type as in ApplyBaseInfoViewModel, and settable here as well.
     */
    private String oprateType;
    private int declareId;
    private int declareType;
    private String applyType;
    private int userId;
    private String userName;
    /**
     * A String here but an int in ApplyBaseInfoViewModel, so moving gender between the two forms
     * needs a conversion.
     */
    private String userGender;
    private String userMobile;
    private String identityNumber;
    /**
     * Starts as an empty string, so it reads as empty rather than null until deserialization or
     * setPersonCategory replaces it.
     */
    private String personCategory = "";
    private String imagePath;
    /**
     * A long, stored and returned unchanged; this class applies no unit or date conversion.
     */
    private long userBirthday;
    private String nationality;
    /**
     * Paired with poloticalStatusName, which has no setter, so changing the status here leaves the
     * stored name as loaded.
     */
    private String poloticalStatus;
    /**
     * province, city and region are the person's own location, distinct from the job* trio and
     * from industryProvince further down.
     */
    private String province;
    private String city;
    private String region;
    /**
     * A String, unlike the int 0/1 flags below, so it cannot be compared with them directly.
     */
    private String isTrained;
    private String otherTrainingTime;
    private String trainingExperience;
    /**
     * Each has* flag is stored on its own. No setter adjusts the others, so hasNoCertification and
     * the positive flags can both hold 1 at once.
     */
    private int hasNewTypeTrainingCertification;
    private int hasNationalCertification;
    /**
     * An int code paired with nationalCertificationGradeName. Both have setters and are set
     * independently, so the two can disagree after an edit.
     */
    private int nationalCertificationGrade;
    private int hasNoCertification;
    private int hasNewTypeCertification;
    private int hasFarmerManagerCertification;
    private int industryExperience;
    /**
     * lastYearIncome, lastYearFamilyIncome and income are ints, so they hold whole amounts only,
     * up to 2147483647.
     */
    private int lastYearIncome;
    private int hasRegisted;
    /**
     * A String code whose name counterpart, exampleFarmLevelName, has no setter.
     */
    private String exampleFarmLevel;
    private int farmLandScale;
    private int familyPerson;
    private int familyWorkingPerson;
    private int lastYearFamilyIncome;
    private int income;
    private String jobProvince;
    private String jobCity;
    private String jobRegion;
    /**
     * jobType and jobId are ints here, while ApplyBaseInfoViewModel holds jobTypeId and jobId as
     * Strings; for example, "7" there matches 7 here only after parsing.
     */
    private int jobType;
    private int jobId;
    private int jobExperience;
    /**
     * The *Name fields carry labels alongside the codes above. Of these, only
     * nationalCertificationGradeName has a setter.
     */
    private String declareTypeName;
    private String nationalityName;
    private String poloticalStatusName;
    private String nationalCertificationGradeName;
    private String exampleFarmLevelName;
    /**
     * Has only a getter, unlike province and jobProvince; it keeps whatever was loaded.
     */
    private String industryProvince;
    /**
     * A plain int with a setter; an absent value reads as 0.
     */
    private int managerGrade;

    public String getOprateType() {
        return oprateType;
    }

    public void setOprateType(String oprateType) {
        this.oprateType = oprateType;
    }

    public int getDeclareId() {
        return declareId;
    }

    public void setDeclareId(int declareId) {
        this.declareId = declareId;
    }

    public int getDeclareType() {
        return declareType;
    }

    public void setDeclareType(int declareType) {
        this.declareType = declareType;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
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

    public String getPersonCategory() {
        return personCategory;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getUserBirthday() {
        return userBirthday;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPoloticalStatus() {
        return poloticalStatus;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getIsTrained() {
        return isTrained;
    }

    public String getOtherTrainingTime() {
        return otherTrainingTime;
    }

    public String getTrainingExperience() {
        return trainingExperience;
    }

    public int getHasNewTypeTrainingCertification() {
        return hasNewTypeTrainingCertification;
    }

    public int getHasNationalCertification() {
        return hasNationalCertification;
    }

    public int getNationalCertificationGrade() {
        return nationalCertificationGrade;
    }

    public int getHasNoCertification() {
        return hasNoCertification;
    }

    public int getHasNewTypeCertification() {
        return hasNewTypeCertification;
    }

    public int getHasFarmerManagerCertification() {
        return hasFarmerManagerCertification;
    }

    public int getIndustryExperience() {
        return industryExperience;
    }

    public int getLastYearIncome() {
        return lastYearIncome;
    }

    public int getHasRegisted() {
        return hasRegisted;
    }

    public String getExampleFarmLevel() {
        return exampleFarmLevel;
    }

    public int getFarmLandScale() {
        return farmLandScale;
    }

    public int getFamilyPerson() {
        return familyPerson;
    }

    public int getFamilyWorkingPerson() {
        return familyWorkingPerson;
    }

    public int getLastYearFamilyIncome() {
        return lastYearFamilyIncome;
    }

    public int getIncome() {
        return income;
    }

    public String getJobProvince() {
        return jobProvince;
    }

    public String getJobCity() {
        return jobCity;
    }

    public String getJobRegion() {
        return jobRegion;
    }

    public int getJobType() {
        return jobType;
    }

    public int getJobId() {
        return jobId;
    }

    public int getJobExperience() {
        return jobExperience;
    }

    public String getDeclareTypeName() {
        return declareTypeName;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public String getPoloticalStatusName() {
        return poloticalStatusName;
    }

    public String getNationalCertificationGradeName() {
        return nationalCertificationGradeName;
    }

    public String getExampleFarmLevelName() {
        return exampleFarmLevelName;
    }

    public String getIndustryProvince() {
        return industryProvince;
    }

    public int getManagerGrade() {
        return managerGrade;
    }

    /**
     * Any value, null included, replaces the empty-string default.
     */
    public void setPersonCategory(String personCategory) {
        this.personCategory = personCategory;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Stores the long unchanged; no range or unit check is made.
     */
    public void setUserBirthday(long userBirthday) {
        this.userBirthday = userBirthday;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPoloticalStatus(String poloticalStatus) {
        this.poloticalStatus = poloticalStatus;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setIsTrained(String isTrained) {
        this.isTrained = isTrained;
    }

    public void setOtherTrainingTime(String otherTrainingTime) {
        this.otherTrainingTime = otherTrainingTime;
    }

    public void setTrainingExperience(String trainingExperience) {
        this.trainingExperience = trainingExperience;
    }

    /**
     * Accepts any int, although the flags are described as 0 or 1; nothing here rejects other
     * values.
     */
    public void setHasNewTypeTrainingCertification(int hasNewTypeTrainingCertification) {
        this.hasNewTypeTrainingCertification = hasNewTypeTrainingCertification;
    }

    public void setHasNationalCertification(int hasNationalCertification) {
        this.hasNationalCertification = hasNationalCertification;
    }

    public void setNationalCertificationGrade(int nationalCertificationGrade) {
        this.nationalCertificationGrade = nationalCertificationGrade;
    }

    public void setHasNoCertification(int hasNoCertification) {
        this.hasNoCertification = hasNoCertification;
    }

    public void setHasNewTypeCertification(int hasNewTypeCertification) {
        this.hasNewTypeCertification = hasNewTypeCertification;
    }

    public void setHasFarmerManagerCertification(int hasFarmerManagerCertification) {
        this.hasFarmerManagerCertification = hasFarmerManagerCertification;
    }

    public void setIndustryExperience(int industryExperience) {
        this.industryExperience = industryExperience;
    }

    /**
     * Overwrites the int as given; negative values are accepted.
     */
    public void setLastYearIncome(int lastYearIncome) {
        this.lastYearIncome = lastYearIncome;
    }

    public void setHasRegisted(int hasRegisted) {
        this.hasRegisted = hasRegisted;
    }

    public void setExampleFarmLevel(String exampleFarmLevel) {
        this.exampleFarmLevel = exampleFarmLevel;
    }

    public void setFarmLandScale(int farmLandScale) {
        this.farmLandScale = farmLandScale;
    }

    public void setFamilyPerson(int familyPerson) {
        this.familyPerson = familyPerson;
    }

    public void setFamilyWorkingPerson(int familyWorkingPerson) {
        this.familyWorkingPerson = familyWorkingPerson;
    }

    public void setLastYearFamilyIncome(int lastYearFamilyIncome) {
        this.lastYearFamilyIncome = lastYearFamilyIncome;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setJobProvince(String jobProvince) {
        this.jobProvince = jobProvince;
    }

    public void setJobCity(String jobCity) {
        this.jobCity = jobCity;
    }

    public void setJobRegion(String jobRegion) {
        this.jobRegion = jobRegion;
    }

    /**
     * Takes an int, whereas the base form stores the job type as a String.
     */
    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setJobExperience(int jobExperience) {
        this.jobExperience = jobExperience;
    }

    /**
     * The only *Name field that callers can change; the other names keep the values received.
     */
    public void setNationalCertificationGradeName(String nationalCertificationGradeName) {
        this.nationalCertificationGradeName = nationalCertificationGradeName;
    }

    /**
     * A plain int setter with no validation of the grade.
     */
    public void setManagerGrade(int managerGrade) {
        this.managerGrade = managerGrade;
    }
}
