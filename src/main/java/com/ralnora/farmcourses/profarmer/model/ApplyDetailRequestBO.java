/*
 * Carries the fields of one application form: an operation type, declaration type and id, the
 * applicant's identity and birthday, home province, city and region, training history, several
 * certification flags, farm and family figures, incomes, and a job place with its own province,
 * city and region plus job type and id. It has only getters and setters, so each value is stored
 * as given with no check or derivation. Unset int, long and double fields read 0 and String fields
 * read null, so a zero cannot be told apart from a value never set.
 */
package com.ralnora.farmcourses.profarmer.model;

public class ApplyDetailRequestBO {
    /**
     * oprateType is a String code kept as given, while declareType is an int.
     */
    private String oprateType;
    private int declareType;
    /**
     * userId is an int and 0 until set, as is declareId further down.
     */
    private int userId;
    /**
     * userBirthday is a long here, unlike the String birthday of UserInfoUpdateRequestModel; no
     * unit or format is enforced.
     */
    private long userBirthday;
    /**
     * province, city and region are the applicant's home place, kept apart from jobProvince,
     * jobCity and jobRegion.
     */
    private String province;
    private String city;
    private String region;
    /**
     * isTrained is a String, not a boolean, so its accepted values are not fixed by this class.
     */
    private String isTrained;
    /**
     * otherTrainingTime and trainingExperience are free Strings, with no parsing into dates or
     * numbers.
     */
    private String otherTrainingTime;
    private String trainingExperience;
    /**
     * hasNoCertification and the other has-prefixed flags are ints, not booleans; any int value is
     * stored.
     */
    private int hasNoCertification;
    /**
     * applyType is a String, unlike the int declareType and jobType.
     */
    private String applyType;
    private int hasNewTypeTrainingCertification;
    private int hasNationalCertification;
    /**
     * imagePath holds a single String path.
     */
    private String imagePath;
    private int hasNewTypeCertification;
    /**
     * farmerCertifications is one String, so any list of certifications has to be packed into it
     * by the caller.
     */
    private String farmerCertifications;
    /**
     * industryExperience, jobExperience and the income fields are doubles, so fractional values
     * such as 2.5 are kept.
     */
    private double industryExperience;
    private double lastYearIncome;
    /**
     * hasRegisted is an int flag like the other has-prefixed fields.
     */
    private int hasRegisted;
    /**
     * farmLandScale is a double with no unit fixed here.
     */
    private double farmLandScale;
    /**
     * familyPerson and familyWorkingPerson are separate ints; nothing here requires the working
     * count to stay at or below the family count.
     */
    private int familyPerson;
    private int familyWorkingPerson;
    /**
     * lastYearFamilyIncome, lastYearIncome and income are three separate doubles; none is derived
     * from another.
     */
    private double lastYearFamilyIncome;
    private double income;
    /**
     * jobProvince, jobCity and jobRegion give the job place, set independently of the home place.
     */
    private String jobProvince;
    private String jobCity;
    private String jobRegion;
    private double jobExperience;
    private int declareId;
    private String userName;
    /**
     * userGender is a String here, while UserInfoUpdateRequestModel keeps gender as an int.
     */
    private String userGender;
    /**
     * userMobile and identityNumber are Strings, so leading zeros and non-digit characters survive
     * unchanged.
     */
    private String userMobile;
    private String identityNumber;
    private String nationality;
    private String politicalStatus;
    /**
     * nationalCertificationGrade is an int, 0 until set, next to the int flag
     * hasNationalCertification.
     */
    private int nationalCertificationGrade;
    /**
     * exampleFarmLevel is a String, unlike the int certification grade above.
     */
    private String exampleFarmLevel;
    /**
     * jobType and jobId are ints, 0 until set.
     */
    private int jobType;
    private int jobId;

    public String getOprateType() {
        return oprateType;
    }

    public void setOprateType(String oprateType) {
        this.oprateType = oprateType;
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

    public long getUserBirthday() {
        return userBirthday;
    }

    /**
     * Stores the long as given; converting a date to this number is left to the caller.
     */
    public void setUserBirthday(long userBirthday) {
        this.userBirthday = userBirthday;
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

    public String getIsTrained() {
        return isTrained;
    }

    public void setIsTrained(String isTrained) {
        this.isTrained = isTrained;
    }

    public String getOtherTrainingTime() {
        return otherTrainingTime;
    }

    public void setOtherTrainingTime(String otherTrainingTime) {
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

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getHasNewTypeCertification() {
        return hasNewTypeCertification;
    }

    public void setHasNewTypeCertification(int hasNewTypeCertification) {
        this.hasNewTypeCertification = hasNewTypeCertification;
    }

    public String getFarmerCertifications() {
        return farmerCertifications;
    }

    public void setFarmerCertifications(String farmerCertifications) {
        this.farmerCertifications = farmerCertifications;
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

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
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

    public double getJobExperience() {
        return jobExperience;
    }

    public void setJobExperience(double jobExperience) {
        this.jobExperience = jobExperience;
    }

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

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public int getNationalCertificationGrade() {
        return nationalCertificationGrade;
    }

    public void setNationalCertificationGrade(int nationalCertificationGrade) {
        this.nationalCertificationGrade = nationalCertificationGrade;
    }

    public String getExampleFarmLevel() {
        return exampleFarmLevel;
    }

    public void setExampleFarmLevel(String exampleFarmLevel) {
        this.exampleFarmLevel = exampleFarmLevel;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
