/*
 * Read-only holder of a declaration as loaded by ProFarmerInteractor.loadUserApplyInfo. Every
 * field except oprateType has only a getter, so values arrive through reflective deserialization
 * and stay as received. It is Serializable, so it can be placed in an Intent or a Bundle.
 */
package com.normetix.business.profarmer.model;

import java.io.Serializable;

/**
 * A user's declaration for professional-farmer training: the type, the person, and where they
 * work (a job) or farm (an industry); approveStatus is one of ProFarmerApplyType's STATUS_ values.
 */
public class ApplyBaseInfoViewModel implements Serializable {
    private int declareId;
    private int declareType;
    private int approveStatus;
    /**
     * The only field with a setter; callers may change it after loading, and the other fields
     * cannot be changed that way.
     */
    private String oprateType;
    private int userId;
    private String userName;
    /**
     * An int here, whereas ApplyDetailInfoViewModel holds userGender as a String, so copying
     * between the two forms needs a conversion.
     */
    private int userGender;
    private String identityNumber;
    private String userMobile;
    private String education;
    /**
     * The empty-string initializer means getPersonCategory returns empty rather than null when
     * deserialization leaves the field untouched.
     */
    private String personCategory = "";
    /**
     * jobProvince, jobCity and jobRegion form the work location. The industry trio further down is
     * a separate location, and nothing links the two.
     */
    private String jobProvince;
    private String jobCity;
    private String jobRegion;
    private String companyType;
    /**
     * A plain int with no range check; an absent value reads as 0.
     */
    private int managerServiceTargetCount;
    /**
     * jobTypeId and jobId are Strings here, while JobInfoViewModel and JobTypeViewModel carry int
     * ids. Matching a loaded value against a selector entry therefore needs a conversion, for
     * example "7" against 7.
     */
    private String jobTypeId;
    private String jobId;
    private int experience;
    /**
     * These String ids line up with IndustryTypeModel.typeId and IndustryInfoBo.industryId, which
     * are also Strings and are only parsed to int inside getId.
     */
    private String industryTypeId;
    private String industryInfoId;
    private String industryProvince;
    private String industryCity;
    private String industryRegion;
    /**
     * industryScale and industryUnit are kept as separate Strings, so the scale is stored as
     * received and no arithmetic is done on it here.
     */
    private String industryScale;
    private String industryUnit;
    private String jobName;
    private String industryTypeName;
    private String industryName;

    public int getDeclareId() {
        return declareId;
    }

    public int getDeclareType() {
        return declareType;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getOprateType() {
        return oprateType;
    }

    public void setOprateType(String oprateType) {
        this.oprateType = oprateType;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserGender() {
        return userGender;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getEducation() {
        return education;
    }

    public String getPersonCategory() {
        return personCategory;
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

    public String getCompanyType() {
        return companyType;
    }

    public int getManagerServiceTargetCount() {
        return managerServiceTargetCount;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public String getJobId() {
        return jobId;
    }

    public int getExperience() {
        return experience;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public String getIndustryInfoId() {
        return industryInfoId;
    }

    public String getIndustryProvince() {
        return industryProvince;
    }

    public String getIndustryCity() {
        return industryCity;
    }

    public String getIndustryRegion() {
        return industryRegion;
    }

    public String getIndustryScale() {
        return industryScale;
    }

    public String getIndustryUnit() {
        return industryUnit;
    }

    public String getJobName() {
        return jobName;
    }

    public String getIndustryTypeName() {
        return industryTypeName;
    }

    public String getIndustryName() {
        return industryName;
    }
}
