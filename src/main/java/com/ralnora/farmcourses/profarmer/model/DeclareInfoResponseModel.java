/*
 * Holds one declaration record as a mutable bean. The outer object wraps a single
 * DeclareInfoContent in its content field, and that nested class carries the applicant's personal,
 * industry, job and company details as plain fields. Every method is a bare getter or setter with
 * no checks, conversion or cross-field logic, so later reads return exactly what a caller set.
 * Nothing is initialised: until set, each int reads 0, each String reads null, and content itself
 * reads null, so readers go through getContent() and handle null before touching any field.
 */
package com.ralnora.farmcourses.profarmer.model;

public class DeclareInfoResponseModel {
    /**
     * A single record, not a list; getContent() hands back this same reference, so edits made
     * through the returned object change the record held here.
     */
    private DeclareInfoContent content;

    public DeclareInfoContent getContent() {
        return content;
    }

    /**
     * Stores the reference with no null check; passing null makes later getContent() calls return
     * null.
     */
    public void setContent(DeclareInfoContent content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be built and filled on its own with new
     * DeclareInfoResponseModel.DeclareInfoContent() and then passed to setContent.
     */
    public static class DeclareInfoContent {
        /**
         * Numeric identifiers are primitive int, so an id that was never set and an id of 0 look
         * the same to a reader.
         */
        private int declareId;
        /**
         * Primitive int, unlike the nullable Integer declareType in DeclareInfoRequestBO, so it
         * can never be null here and reads 0 when not set.
         */
        private int declareType;
        private int userId;
        private String userName;
        /**
         * Several values come as a code field plus a matching ...Name field: gender, education,
         * industry type, person category, job type and company type. Each setter writes only its
         * own field, so code that changes one half of a pair must set the other half too.
         */
        private String userGender;
        private String userGenderName;
        /**
         * Kept as a String, so every character, including leading zeros, is stored exactly as
         * given; no format check is done.
         */
        private String identityNumber;
        private String userMobile;
        private String education;
        private String educationName;
        /**
         * A String, unlike the int ids around it, so comparisons against it must use equals()
         * rather than ==.
         */
        private String declareStatus;
        /**
         * The industry group mixes int ids with String names, and its location is three separate
         * Strings (province, city, region) with no combined form.
         */
        private int industryTypeId;
        private String industryTypeName;
        private int industryId;
        private String industryName;
        private String industryProvince;
        private String industryCity;
        private String industryRegion;
        /**
         * A bare int with its unit held apart in industryUnit, so showing an amount needs both
         * fields; an unset scale reads 0.
         */
        private int industryScale;
        private String industryUnit;
        private String personCategory;
        private String personCategoryName;
        /**
         * The job group mirrors the industry group field for field: type id and name, id and name,
         * then province, city and region.
         */
        private int jobTypeId;
        private String jobTypeName;
        private int jobId;
        private String jobName;
        private String jobProvince;
        private String jobCity;
        private String jobRegion;
        /**
         * A plain int with no range check; a negative value is stored as given.
         */
        private int experience;
        /**
         * Another code/name pair, both held as Strings.
         */
        private String companyType;
        private String companyTypeName;
        /**
         * An int rather than a boolean, so any number can be stored, and readers get that number
         * back rather than true or false.
         */
        private int isAgriculturalServiceOrganizer;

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

        public String getUserGenderName() {
            return userGenderName;
        }

        public void setUserGenderName(String userGenderName) {
            this.userGenderName = userGenderName;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEducationName() {
            return educationName;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
        }

        public String getDeclareStatus() {
            return declareStatus;
        }

        public void setDeclareStatus(String declareStatus) {
            this.declareStatus = declareStatus;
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

        public String getPersonCategory() {
            return personCategory;
        }

        public void setPersonCategory(String personCategory) {
            this.personCategory = personCategory;
        }

        public String getPersonCategoryName() {
            return personCategoryName;
        }

        public void setPersonCategoryName(String personCategoryName) {
            this.personCategoryName = personCategoryName;
        }

        public int getJobTypeId() {
            return jobTypeId;
        }

        public void setJobTypeId(int jobTypeId) {
            this.jobTypeId = jobTypeId;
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

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public String getCompanyTypeName() {
            return companyTypeName;
        }

        public void setCompanyTypeName(String companyTypeName) {
            this.companyTypeName = companyTypeName;
        }

        /**
         * Returns the raw int; because the field name itself starts with is, the accessor is
         * getIsAgriculturalServiceOrganizer rather than a boolean-style isX().
         */
        public int getIsAgriculturalServiceOrganizer() {
            return isAgriculturalServiceOrganizer;
        }

        public void setIsAgriculturalServiceOrganizer(int isAgriculturalServiceOrganizer) {
            this.isAgriculturalServiceOrganizer = isAgriculturalServiceOrganizer;
        }
    }
}
