/*
 * Models the declaration detail response as three nested data holders with no logic. The root
 * holds one DeclareDetailContent, which holds industry, family and job figures plus a
 * DeclareDetailBaseInfo of personal details. The base info in turn holds a list of
 * FarmerCertification records. A reader walks getContent(), getBaseInfo(), then
 * getFarmerCertificationList(), and any of these can return null because reference fields stay
 * null until set. Many values come as a code paired with a separate ...Name text, and fields named
 * is... or has... are ints rather than booleans, so they are compared as numbers.
 */
package com.ralnora.farmcourses.profarmer.model;

import java.util.List;

/**
 * Its only field is content, so every other value is reached through it.
 */
public class DeclareDetailResponseModel {
    /**
     * Null until set or bound from JSON, so callers check it before reading any nested value.
     */
    private DeclareDetailContent content;

    public DeclareDetailContent getContent() {
        return content;
    }

    public void setContent(DeclareDetailContent content) {
        this.content = content;
    }

    /**
     * Personal, location and training details nested inside DeclareDetailContent. getBaseInfo
     * returns this same object rather than a copy, so setters called on it change the content's
     * data.
     */
    public static class DeclareDetailBaseInfo {
        /**
         * Primitive ids and int fields default to 0 when the JSON lacks the key, so a stored 0
         * cannot be told apart from a missing value.
         */
        private int declareId;
        private String userName;
        private int declareType;
        /**
         * Display text kept beside declareType; nothing here keeps the two consistent, so setting
         * one does not update the other.
         */
        private String declareTypeName;
        /**
         * userMobile and identityNumber are kept as strings, so leading zeros and non-digit
         * characters are preserved exactly as received.
         */
        private String userMobile;
        private String identityNumber;
        /**
         * An int here, while ApplyInfoViewModel has a Boolean agriculturalServiceOrganizer. If
         * Gson binds this class, the key must carry a number, not true or false. Copying into that
         * Boolean needs an explicit comparison chosen by the caller.
         */
        private int isAgriculturalServiceOrganizer;
        private String imagePath;
        /**
         * Codes such as nationality and politicalStatus are strings, each paired with a ...Name
         * field that is set independently.
         */
        private String nationality;
        private String nationalityName;
        private String politicalStatus;
        private String politicalStatusName;
        /**
         * province, city and region belong to the base info and are separate from the industry...
         * and job... location fields in DeclareDetailContent.
         */
        private String province;
        private String city;
        private String region;
        /**
         * isTrained, the has... fields and isCompleted are plain ints. No rule here ties
         * hasNoCertification to the other has... fields or to the certification list, so a caller
         * must decide how to treat conflicting values.
         */
        private int isTrained;
        private int otherTrainingTime;
        private String trainingExperience;
        private int hasNoCertification;
        private int hasNewTypeTrainingCertification;
        private int hasNationalCertification;
        /**
         * An int grade, while FarmerCertification.certificationGrade is a String, so comparing
         * them needs a conversion: 3 and "3" are not equal until String.valueOf(3) or
         * Integer.parseInt("3") brings them to one type.
         */
        private int nationalCertificationGrade;
        private String nationalCertificationGradeName;
        private int isCompleted;
        private int hasNewTypeCertification;
        /**
         * May be null when the key is absent, or empty when the JSON holds [], so callers handle
         * both before iterating.
         */
        private List<FarmerCertification> farmerCertificationList;

        public int getDeclareId() {
            return declareId;
        }

        public void setDeclareId(int declareId) {
            this.declareId = declareId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getDeclareType() {
            return declareType;
        }

        public void setDeclareType(int declareType) {
            this.declareType = declareType;
        }

        public String getDeclareTypeName() {
            return declareTypeName;
        }

        public void setDeclareTypeName(String declareTypeName) {
            this.declareTypeName = declareTypeName;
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

        public int getIsAgriculturalServiceOrganizer() {
            return isAgriculturalServiceOrganizer;
        }

        public void setIsAgriculturalServiceOrganizer(int isAgriculturalServiceOrganizer) {
            this.isAgriculturalServiceOrganizer = isAgriculturalServiceOrganizer;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getNationalityName() {
            return nationalityName;
        }

        public void setNationalityName(String nationalityName) {
            this.nationalityName = nationalityName;
        }

        public String getPoliticalStatus() {
            return politicalStatus;
        }

        public void setPoliticalStatus(String politicalStatus) {
            this.politicalStatus = politicalStatus;
        }

        public String getPoliticalStatusName() {
            return politicalStatusName;
        }

        public void setPoliticalStatusName(String politicalStatusName) {
            this.politicalStatusName = politicalStatusName;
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

        public int getIsTrained() {
            return isTrained;
        }

        public void setIsTrained(int isTrained) {
            this.isTrained = isTrained;
        }

        public int getOtherTrainingTime() {
            return otherTrainingTime;
        }

        public void setOtherTrainingTime(int otherTrainingTime) {
            this.otherTrainingTime = otherTrainingTime;
        }

        public String getTrainingExperience() {
            return trainingExperience;
        }

        public void setTrainingExperience(String trainingExperience) {
            this.trainingExperience = trainingExperience;
        }

        public int getHasNoCertification() {
            return hasNoCertification;
        }

        public void setHasNoCertification(int hasNoCertification) {
            this.hasNoCertification = hasNoCertification;
        }

        public int getHasNewTypeTrainingCertification() {
            return hasNewTypeTrainingCertification;
        }

        public void setHasNewTypeTrainingCertification(int hasNewTypeTrainingCertification) {
            this.hasNewTypeTrainingCertification = hasNewTypeTrainingCertification;
        }

        public int getHasNationalCertification() {
            return hasNationalCertification;
        }

        public void setHasNationalCertification(int hasNationalCertification) {
            this.hasNationalCertification = hasNationalCertification;
        }

        public int getNationalCertificationGrade() {
            return nationalCertificationGrade;
        }

        public void setNationalCertificationGrade(int nationalCertificationGrade) {
            this.nationalCertificationGrade = nationalCertificationGrade;
        }

        public String getNationalCertificationGradeName() {
            return nationalCertificationGradeName;
        }

        public void setNationalCertificationGradeName(String nationalCertificationGradeName) {
            this.nationalCertificationGradeName = nationalCertificationGradeName;
        }

        public int getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(int isCompleted) {
            this.isCompleted = isCompleted;
        }

        public int getHasNewTypeCertification() {
            return hasNewTypeCertification;
        }

        public void setHasNewTypeCertification(int hasNewTypeCertification) {
            this.hasNewTypeCertification = hasNewTypeCertification;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this object's list.
         */
        public List<FarmerCertification> getFarmerCertificationList() {
            return farmerCertificationList;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * up here.
         */
        public void setFarmerCertificationList(List<FarmerCertification> farmerCertificationList) {
            this.farmerCertificationList = farmerCertificationList;
        }
    }

    /**
     * Industry, family and job data for one declaration, with the personal part in baseInfo;
     * amounts are doubles while counts and ids are ints.
     */
    public static class DeclareDetailContent {
        private DeclareDetailBaseInfo baseInfo;
        /**
         * industryProvince, industryCity and industryRegion share their names with fields of
         * ApplyInfoViewModel, so name-based binding fills both alike.
         */
        private String industryProvince;
        private String industryCity;
        private String industryRegion;
        private int industryTypeId;
        private String industryTypeName;
        /**
         * Named industryId here but industryInfoId in ApplyInfoViewModel, so name-based binding
         * does not carry one into the other. industryName, by contrast, matches the alternate key
         * that ApplyInfoViewModel accepts.
         */
        private int industryId;
        private String industryName;
        /**
         * A double here but an int in ApplyInfoViewModel, so moving the value there truncates it:
         * 12.8 becomes 12.
         */
        private double industryScale;
        private String industryUnit;
        private double industryExperience;
        /**
         * Amounts such as lastYearIncome are doubles, so sums carry binary rounding; for example,
         * 0.1 + 0.2 yields 0.30000000000000004, and values need formatting before display.
         */
        private double lastYearIncome;
        /**
         * Under name-based binding the JSON key must match hasRegisted exactly as spelled; a
         * missing key leaves 0.
         */
        private int hasRegisted;
        /**
         * A string code with its own display name, unlike int codes such as jobType; the two
         * fields are set independently.
         */
        private String exampleFarmLevel;
        private String exampleFarmLevelName;
        private double farmLandScale;
        /**
         * familyPerson and familyWorkingPerson are independent ints. Nothing here checks that the
         * working count is at most the total, so 3 and 5 both pass.
         */
        private int familyPerson;
        private int familyWorkingPerson;
        private double lastYearFamilyIncome;
        private String jobProvince;
        private String jobCity;
        private String jobRegion;
        /**
         * Named jobType here but jobTypeId in ApplyInfoViewModel, so the value has to be copied
         * across explicitly rather than by matching names.
         */
        private int jobType;
        private String jobTypeName;
        private int jobId;
        private String jobName;
        /**
         * Stored as a double; a value of 2.5 placed into an int field such as ApplyInfoViewModel's
         * experience becomes 2.
         */
        private double jobExperience;
        private double income;

        public DeclareDetailBaseInfo getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(DeclareDetailBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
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

        public int getIndustryTypeId() {
            return industryTypeId;
        }

        public void setIndustryTypeId(int industryTypeId) {
            this.industryTypeId = industryTypeId;
        }

        public String getIndustryTypeName() {
            return industryTypeName;
        }

        public void setIndustryTypeName(String industryTypeName) {
            this.industryTypeName = industryTypeName;
        }

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public double getIndustryScale() {
            return industryScale;
        }

        public void setIndustryScale(double industryScale) {
            this.industryScale = industryScale;
        }

        public String getIndustryUnit() {
            return industryUnit;
        }

        public void setIndustryUnit(String industryUnit) {
            this.industryUnit = industryUnit;
        }

        public double getIndustryExperience() {
            return industryExperience;
        }

        public void setIndustryExperience(double industryExperience) {
            this.industryExperience = industryExperience;
        }

        public double getLastYearIncome() {
            return lastYearIncome;
        }

        public void setLastYearIncome(double lastYearIncome) {
            this.lastYearIncome = lastYearIncome;
        }

        public int getHasRegisted() {
            return hasRegisted;
        }

        public void setHasRegisted(int hasRegisted) {
            this.hasRegisted = hasRegisted;
        }

        public String getExampleFarmLevel() {
            return exampleFarmLevel;
        }

        public void setExampleFarmLevel(String exampleFarmLevel) {
            this.exampleFarmLevel = exampleFarmLevel;
        }

        public String getExampleFarmLevelName() {
            return exampleFarmLevelName;
        }

        public void setExampleFarmLevelName(String exampleFarmLevelName) {
            this.exampleFarmLevelName = exampleFarmLevelName;
        }

        public double getFarmLandScale() {
            return farmLandScale;
        }

        public void setFarmLandScale(double farmLandScale) {
            this.farmLandScale = farmLandScale;
        }

        public int getFamilyPerson() {
            return familyPerson;
        }

        public void setFamilyPerson(int familyPerson) {
            this.familyPerson = familyPerson;
        }

        public int getFamilyWorkingPerson() {
            return familyWorkingPerson;
        }

        public void setFamilyWorkingPerson(int familyWorkingPerson) {
            this.familyWorkingPerson = familyWorkingPerson;
        }

        public double getLastYearFamilyIncome() {
            return lastYearFamilyIncome;
        }

        public void setLastYearFamilyIncome(double lastYearFamilyIncome) {
            this.lastYearFamilyIncome = lastYearFamilyIncome;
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

        public int getJobType() {
            return jobType;
        }

        public void setJobType(int jobType) {
            this.jobType = jobType;
        }

        public String getJobTypeName() {
            return jobTypeName;
        }

        public void setJobTypeName(String jobTypeName) {
            this.jobTypeName = jobTypeName;
        }

        public int getJobId() {
            return jobId;
        }

        public void setJobId(int jobId) {
            this.jobId = jobId;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public double getJobExperience() {
            return jobExperience;
        }

        public void setJobExperience(double jobExperience) {
            this.jobExperience = jobExperience;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }
    }

    /**
     * One record in the base info's certification list. The grade is a string code with a separate
     * display name, and certificationId is 0 when absent.
     */
    public static class FarmerCertification {
        private String certificationGrade;
        private String certificationGradeName;
        /**
         * Held as a long, so values past int's limit of 2147483647 bind without overflow; no unit
         * or format is applied here.
         */
        private long certificationDate;
        private String certificationDepartment;
        private int certificationId;

        public String getCertificationGrade() {
            return certificationGrade;
        }

        public void setCertificationGrade(String certificationGrade) {
            this.certificationGrade = certificationGrade;
        }

        public String getCertificationGradeName() {
            return certificationGradeName;
        }

        public void setCertificationGradeName(String certificationGradeName) {
            this.certificationGradeName = certificationGradeName;
        }

        public long getCertificationDate() {
            return certificationDate;
        }

        public void setCertificationDate(long certificationDate) {
            this.certificationDate = certificationDate;
        }

        public String getCertificationDepartment() {
            return certificationDepartment;
        }

        public void setCertificationDepartment(String certificationDepartment) {
            this.certificationDepartment = certificationDepartment;
        }

        public int getCertificationId() {
            return certificationId;
        }

        public void setCertificationId(int certificationId) {
            this.certificationId = certificationId;
        }
    }
}
