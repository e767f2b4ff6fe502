/*
 * Carries one person's personal, industry and job details between Android components. It flattens
 * every field into a Parcel and rebuilds the object from the same values. writeToParcel and the
 * Parcel constructor form a pair: each handles the fields strictly in sequence with no keys, so
 * the two lists must stay in step. CREATOR is how Android reaches that constructor, and the
 * getters and setters only read and write fields. Gson can also bind the object from JSON: it
 * reads both industryInfoName and industryName into one field, writes only industryInfoName, and
 * if a JSON object holds both, the one appearing later overwrites the earlier.
 */
package com.ralnora.farmcourses.profarmer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's application as the apply screens pass it to each other (a Parcelable extra).
 */
public class ApplyInfoViewModel implements Parcelable {
    /**
     * Declaration order here has no effect on parceling; only the sequence inside writeToParcel
     * and the Parcel constructor matters.
     */
    private String userName;
    private String userMobile;
    private String identityNumber;
    private String industryProvince;
    private String industryCity;
    private String industryRegion;
    // The newer entry's application names the industry industryName.
    @SerializedName(value = "industryInfoName", alternate = "industryName")
    private String industryInfoName;
    /**
     * Primitive, so a key missing from JSON leaves 0 rather than null. The detail response holds
     * industryScale as a double, so carrying a value over narrows it: (int) 2.5 gives 2.
     */
    private int industryScale;
    private String industryUnit;
    private String jobName;
    private String jobProvince;
    private String jobCity;
    private String jobRegion;
    private String jobTypeName;
    private int jobTypeId;
    private int jobId;
    private int experience;
    private int declareId;
    private String userGender;
    private int approveStatus;
    private int declareType;
    /**
     * Boxed so that unset (null) stays distinct from false; it is parceled with writeValue and
     * readValue because plain primitive writes cannot carry null.
     */
    private Boolean agriculturalServiceOrganizer;
    private String userGenderName;
    private String educationName;
    private String personCategoryName;
    private String education;
    private int industryTypeId;
    private String industryTypeName;
    private int industryInfoId;
    private String personCategory;
    private int userId;
    private String companyTypeName;
    private String companyType;

    /**
     * Every accessor below is a plain field read or write with no validation, trimming or copying,
     * so null strings and any int value, including negatives, are stored as given.
     */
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

    public int getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(int jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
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

    public int getIndustryInfoId() {
        return industryInfoId;
    }

    public void setIndustryInfoId(int industryInfoId) {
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

    /**
     * Leaves every String field and the Boolean null and every int 0. Gson uses a no-arg
     * constructor like this when one exists, and callers can fill the object through the setters.
     */
    public ApplyInfoViewModel() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, since a Parcel stores no
     * field names. Reading one value out of turn shifts all later ones; swapping the jobTypeId and
     * jobId reads, for example, would silently exchange the two ids.
     */
    protected ApplyInfoViewModel(Parcel in) {
        // readString returns null for a string that was written as null, so null text fields
        // survive the round trip.
        this.userName = in.readString();
        this.userMobile = in.readString();
        this.identityNumber = in.readString();
        this.industryProvince = in.readString();
        this.industryCity = in.readString();
        this.industryRegion = in.readString();
        this.industryInfoName = in.readString();
        this.industryScale = in.readInt();
        this.industryUnit = in.readString();
        this.jobName = in.readString();
        this.jobProvince = in.readString();
        this.jobCity = in.readString();
        this.jobRegion = in.readString();
        this.jobTypeName = in.readString();
        this.jobTypeId = in.readInt();
        this.jobId = in.readInt();
        this.experience = in.readInt();
        this.declareId = in.readInt();
        this.userGender = in.readString();
        this.approveStatus = in.readInt();
        this.declareType = in.readInt();
        // readValue reads the type tag that writeValue stored ahead of the value, so a null
        // written here comes back as null and true or false come back boxed.
        this.agriculturalServiceOrganizer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.userGenderName = in.readString();
        this.educationName = in.readString();
        this.personCategoryName = in.readString();
        this.education = in.readString();
        this.industryTypeId = in.readInt();
        this.industryTypeName = in.readString();
        this.industryInfoId = in.readInt();
        this.personCategory = in.readString();
        this.userId = in.readInt();
        this.companyTypeName = in.readString();
        this.companyType = in.readString();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, which is the only kind of content
     * this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in one fixed sequence that the Parcel constructor mirrors, and ignores
     * flags, so every call produces the same bytes. Any field added to the class must be written
     * and read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.userMobile);
        dest.writeString(this.identityNumber);
        dest.writeString(this.industryProvince);
        dest.writeString(this.industryCity);
        dest.writeString(this.industryRegion);
        dest.writeString(this.industryInfoName);
        dest.writeInt(this.industryScale);
        dest.writeString(this.industryUnit);
        dest.writeString(this.jobName);
        dest.writeString(this.jobProvince);
        dest.writeString(this.jobCity);
        dest.writeString(this.jobRegion);
        dest.writeString(this.jobTypeName);
        dest.writeInt(this.jobTypeId);
        dest.writeInt(this.jobId);
        dest.writeInt(this.experience);
        dest.writeInt(this.declareId);
        dest.writeString(this.userGender);
        dest.writeInt(this.approveStatus);
        dest.writeInt(this.declareType);
        // writeValue stores a type tag before the value, which lets a null Boolean through; the
        // constructor's readValue expects that tag at this same position.
        dest.writeValue(this.agriculturalServiceOrganizer);
        dest.writeString(this.userGenderName);
        dest.writeString(this.educationName);
        dest.writeString(this.personCategoryName);
        dest.writeString(this.education);
        dest.writeInt(this.industryTypeId);
        dest.writeString(this.industryTypeName);
        dest.writeInt(this.industryInfoId);
        dest.writeString(this.personCategory);
        dest.writeInt(this.userId);
        dest.writeString(this.companyTypeName);
        dest.writeString(this.companyType);
    }

    /**
     * Android looks up this field by its exact name CREATOR when unparceling; without it, reading
     * the object back from an Intent or Bundle fails at runtime.
     */
    public static final Parcelable.Creator<ApplyInfoViewModel> CREATOR = new Parcelable.Creator<ApplyInfoViewModel>() {
        // Delegates to the protected constructor, which this nested class can reach because it is
        // declared inside ApplyInfoViewModel.
        @Override
        public ApplyInfoViewModel createFromParcel(Parcel source) {
            return new ApplyInfoViewModel(source);
        }

        // Returns an array of the requested size filled with nulls, which Parcel uses when reading
        // arrays of this type.
        @Override
        public ApplyInfoViewModel[] newArray(int size) {
            return new ApplyInfoViewModel[size];
        }
    };
}
