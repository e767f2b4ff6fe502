/*
 * Holds everything needed to show a farmer's declaration again, in four groups: personal details,
 * training history, job and industry details, and a list of qualification records. Values go in
 * through the setters and come out through the getters; no method checks or derives anything. The
 * class implements Parcelable, so the whole object, including its nested FarmerAffirmViewModel
 * list, can be passed in an Intent or Bundle. writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order, and CREATOR connects the two when Android rebuilds the
 * object.
 */
package com.ralnora.farmcourses.profarmer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//申报详情回显类
public class ApplyDetailViewModel implements Parcelable {

    // 基本信息
    private int declareId;//申报信息id
    /**
     * Numeric codes like this one sit next to a matching display name (declareTypeName here).
     * Nothing in the class keeps a code and its name in step, so callers must set both.
     */
    private int declareType;//申报类型编码
    private String declareTypeName;//申报类型名称
    private String userName;//姓名
    private String userMobile;//手机号
    private String identityNumber;//身份证号码
    /**
     * This and the other yes/no fields are Boolean wrappers rather than boolean, so an unanswered
     * question can stay null. They are parcelled with writeValue, which keeps null as null through
     * the round trip.
     */
    private Boolean isAgriculturalServiceOrganizer;//是否农业社会化服务组织
    private String imagePath;//个人头像地址
    private String userBirthday;//出生年月
    /**
     * Nationality and political status codes are Strings, unlike the int codes used for the
     * declare, job and industry types. They are therefore written with writeString, not writeInt.
     */
    private String nationality;//民族编码
    private String nationalityName;//民族名称
    private String politicalStatus;//政治面貌
    private String politicalStatusName;//政治面貌名称
    /**
     * The three address parts are separate Strings with no shared validation. Any of them may be
     * null, because writeString and readString carry null unchanged.
     */
    private String province;//所在省
    private String city;//所在市
    private String region;//所在区

    //职业农民培训信息
    private Boolean isTrained;//是否参加过职业农民培训
    /**
     * This is a primitive int, so an unset value reads back as 0 rather than null, and a reader
     * cannot tell 0 from never set.
     */
    private int otherTrainingTime;//其他培训时间
    private String trainingExperience;//培训经历
    private Boolean hasNewTypeTrainingCertification;//是否有新型职业农民证书
    private Boolean hasNationalCertification;//是否有国家职业资格证书
    /**
     * The grade code is an int paired with the String grade name below. It defaults to 0 when
     * never set.
     */
    private int nationalCertificationGrade;//国家证书等级
    private String nationalCertificationGradeName;//国家证书等级名称
    private Boolean hasCommit;//承诺是否真实

    //职业农民认定信息
    private Boolean hasNewTypeCertification;//是否有新型职业农民证书
    private Boolean hasNoCertification;//未持有新型职业农民证书 原因：是否新型职业农民证书未发放当地
    private String jobProvince;//就业所在省
    private String jobCity;//就业所在市
    private String jobRegion;//就业所在区
    /**
     * jobType and jobId are both int codes and are parcelled one right after the other, jobType
     * first. Swapping them on only one side would exchange their values without any error.
     */
    private int jobType;//就业类型
    private int jobId;//就业类型编码
    private String jobTypeName;//就业类型名称
    private String jobName;//就业岗位名称
    /**
     * Experience and income are doubles, so fractional years and amounts are kept. For example,
     * 2.5 written with writeDouble reads back as exactly 2.5.
     */
    private double jobExperience;//就业经历(年)
    private double income;//年收入(元)

    private String industryProvince;//从事行业所在省
    private String industryCity;//从事行业所在市
    private String industryRegion;//从事行业所在区
    /**
     * industryTypeId and industryId follow the same pattern as the job codes: two adjacent ints
     * whose parcel order must match on both sides.
     */
    private int industryTypeId;//行业类别编码
    private int industryId;//产业代码
    private String industryTypeName;//行业类别名称
    private String industryName;//产业名称
    /**
     * The scale only makes sense together with industryUnit, which names its unit as free text.
     * For example, 30.0 means 30 of whatever unit industryUnit holds.
     */
    private double industryScale;//种养从业规模
    private String industryUnit;//种养规模单位
    private double lastYearIncome;//年收入(元)
    private Boolean hasRegisted;//是否进行了农业经营主体注册
    /**
     * Although it is described as an id, the level is stored as a String and parcelled with
     * writeString, unlike the int codes elsewhere.
     */
    private String exampleFarmLevel;//所获示范场级别id
    private String exampleFarmLevelName;//所获示范场级别名称
    private double farmLandScale;//土地经营规模
    /**
     * The household counts are ints and default to 0. Nothing here checks that the working count
     * stays within the total.
     */
    private int familyPerson;//家庭年龄人数（人）
    private int familyWorkingPerson;//务农人数（人）
    private double lastYearFamilyIncome;//农业年收入（元）

    /**
     * This is the last scalar field written before the qualification list. Its position relative
     * to the list must be the same in writeToParcel and in the Parcel constructor.
     */
    private double industryExperience;//从业经历（年）
    //农业职业资格认定
    private List<FarmerAffirmViewModel> farmerAffirmList;//申报人农业职业资格认定表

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

    public String getDeclareTypeName() {
        return declareTypeName;
    }

    public void setDeclareTypeName(String declareTypeName) {
        this.declareTypeName = declareTypeName;
    }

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

    /**
     * The getter and setter drop the "is" prefix of isAgriculturalServiceOrganizer. The returned
     * Boolean may be null, so unboxing it into a boolean, for example in an if condition, throws
     * NullPointerException.
     */
    public Boolean getAgriculturalServiceOrganizer() {
        return isAgriculturalServiceOrganizer;
    }

    public void setAgriculturalServiceOrganizer(Boolean agriculturalServiceOrganizer) {
        isAgriculturalServiceOrganizer = agriculturalServiceOrganizer;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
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

    /**
     * Like the other Boolean getters, this can return null. Compare it with
     * Boolean.TRUE.equals(...) or check for null before unboxing.
     */
    public Boolean getTrained() {
        return isTrained;
    }

    public void setTrained(Boolean trained) {
        isTrained = trained;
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

    public Boolean getHasNewTypeTrainingCertification() {
        return hasNewTypeTrainingCertification;
    }

    public void setHasNewTypeTrainingCertification(Boolean hasNewTypeTrainingCertification) {
        this.hasNewTypeTrainingCertification = hasNewTypeTrainingCertification;
    }

    public Boolean getHasNationalCertification() {
        return hasNationalCertification;
    }

    public void setHasNationalCertification(Boolean hasNationalCertification) {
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

    public Boolean getHasCommit() {
        return hasCommit;
    }

    public void setHasCommit(Boolean hasCommit) {
        this.hasCommit = hasCommit;
    }

    public Boolean getHasNewTypeCertification() {
        return hasNewTypeCertification;
    }

    public void setHasNewTypeCertification(Boolean hasNewTypeCertification) {
        this.hasNewTypeCertification = hasNewTypeCertification;
    }

    public Boolean getHasNoCertification() {
        return hasNoCertification;
    }

    public void setHasNoCertification(Boolean hasNoCertification) {
        this.hasNoCertification = hasNoCertification;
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

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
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

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getIndustryTypeName() {
        return industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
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

    public double getLastYearIncome() {
        return lastYearIncome;
    }

    public void setLastYearIncome(double lastYearIncome) {
        this.lastYearIncome = lastYearIncome;
    }

    public Boolean getHasRegisted() {
        return hasRegisted;
    }

    public void setHasRegisted(Boolean hasRegisted) {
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

    public double getIndustryExperience() {
        return industryExperience;
    }

    public void setIndustryExperience(double industryExperience) {
        this.industryExperience = industryExperience;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made by the caller show up
     * in this object. It is null when never set, or when a null list was parcelled.
     */
    public List<FarmerAffirmViewModel> getFarmerAffirmList() {
        return farmerAffirmList;
    }

    /**
     * Stores the caller's list reference as is. Later edits to that list change what writeToParcel
     * will write.
     */
    public void setFarmerAffirmList(List<FarmerAffirmViewModel> farmerAffirmList) {
        this.farmerAffirmList = farmerAffirmList;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the
     * CONTENTS_FILE_DESCRIPTOR flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order: ints and doubles with their fixed-size writers,
     * Strings with writeString, Booleans with writeValue, and the qualification list last. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the data format, because the Parcel constructor reads by
        // position only. Inserting, removing or reordering a line here without the same change
        // there shifts every later value into the wrong field. For example, an extra writeString
        // before userMobile would end up in userMobile on the reading side.
        dest.writeInt(this.declareId);
        dest.writeInt(this.declareType);
        dest.writeString(this.declareTypeName);
        dest.writeString(this.userName);
        dest.writeString(this.userMobile);
        dest.writeString(this.identityNumber);
        // Boolean has no nullable writer of its own, so writeValue is used: it stores a type tag
        // and then the value, or a null tag. The reading side must use readValue at the same
        // position.
        dest.writeValue(this.isAgriculturalServiceOrganizer);
        dest.writeString(this.imagePath);
        dest.writeString(this.userBirthday);
        dest.writeString(this.nationality);
        dest.writeString(this.nationalityName);
        dest.writeString(this.politicalStatus);
        dest.writeString(this.politicalStatusName);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeValue(this.isTrained);
        dest.writeInt(this.otherTrainingTime);
        dest.writeString(this.trainingExperience);
        dest.writeValue(this.hasNewTypeTrainingCertification);
        dest.writeValue(this.hasNationalCertification);
        dest.writeInt(this.nationalCertificationGrade);
        dest.writeString(this.nationalCertificationGradeName);
        dest.writeValue(this.hasCommit);
        dest.writeValue(this.hasNewTypeCertification);
        dest.writeValue(this.hasNoCertification);
        dest.writeString(this.jobProvince);
        dest.writeString(this.jobCity);
        dest.writeString(this.jobRegion);
        dest.writeInt(this.jobType);
        dest.writeInt(this.jobId);
        dest.writeString(this.jobTypeName);
        dest.writeString(this.jobName);
        // Doubles are written as 8 bytes and read back bit for bit, so an amount such as 12000.5
        // comes back unchanged.
        dest.writeDouble(this.jobExperience);
        dest.writeDouble(this.income);
        dest.writeString(this.industryProvince);
        dest.writeString(this.industryCity);
        dest.writeString(this.industryRegion);
        dest.writeInt(this.industryTypeId);
        dest.writeInt(this.industryId);
        dest.writeString(this.industryTypeName);
        dest.writeString(this.industryName);
        dest.writeDouble(this.industryScale);
        dest.writeString(this.industryUnit);
        dest.writeDouble(this.lastYearIncome);
        dest.writeValue(this.hasRegisted);
        dest.writeString(this.exampleFarmLevel);
        dest.writeString(this.exampleFarmLevelName);
        dest.writeDouble(this.farmLandScale);
        dest.writeInt(this.familyPerson);
        dest.writeInt(this.familyWorkingPerson);
        dest.writeDouble(this.lastYearFamilyIncome);
        dest.writeDouble(this.industryExperience);
        // writeTypedList writes the element count and then calls writeToParcel on each
        // FarmerAffirmViewModel. A null list is written as a count of -1.
        dest.writeTypedList(this.farmerAffirmList);
    }

    /**
     * Leaves every field at its default (0, 0.0, null or an empty list reference) so the object
     * can be filled through setters instead of from a Parcel.
     */
    public ApplyDetailViewModel() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. It is
     * protected, so outside code goes through CREATOR.
     */
    protected ApplyDetailViewModel(Parcel in) {
        this.declareId = in.readInt();
        this.declareType = in.readInt();
        this.declareTypeName = in.readString();
        this.userName = in.readString();
        this.userMobile = in.readString();
        this.identityNumber = in.readString();
        // readValue with Boolean's class loader returns the Boolean or null that writeValue
        // stored. The cast assumes this position holds what was written for the same field.
        this.isAgriculturalServiceOrganizer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.imagePath = in.readString();
        this.userBirthday = in.readString();
        this.nationality = in.readString();
        this.nationalityName = in.readString();
        this.politicalStatus = in.readString();
        this.politicalStatusName = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.isTrained = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.otherTrainingTime = in.readInt();
        this.trainingExperience = in.readString();
        this.hasNewTypeTrainingCertification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNationalCertification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.nationalCertificationGrade = in.readInt();
        this.nationalCertificationGradeName = in.readString();
        this.hasCommit = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNewTypeCertification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNoCertification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.jobProvince = in.readString();
        this.jobCity = in.readString();
        this.jobRegion = in.readString();
        this.jobType = in.readInt();
        this.jobId = in.readInt();
        this.jobTypeName = in.readString();
        this.jobName = in.readString();
        this.jobExperience = in.readDouble();
        this.income = in.readDouble();
        this.industryProvince = in.readString();
        this.industryCity = in.readString();
        this.industryRegion = in.readString();
        this.industryTypeId = in.readInt();
        this.industryId = in.readInt();
        this.industryTypeName = in.readString();
        this.industryName = in.readString();
        this.industryScale = in.readDouble();
        this.industryUnit = in.readString();
        this.lastYearIncome = in.readDouble();
        this.hasRegisted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.exampleFarmLevel = in.readString();
        this.exampleFarmLevelName = in.readString();
        this.farmLandScale = in.readDouble();
        this.familyPerson = in.readInt();
        this.familyWorkingPerson = in.readInt();
        this.lastYearFamilyIncome = in.readDouble();
        this.industryExperience = in.readDouble();
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // through FarmerAffirmViewModel.CREATOR. It returns an ArrayList, or null when -1 was
        // written.
        this.farmerAffirmList = in.createTypedArrayList(FarmerAffirmViewModel.CREATOR);
    }

    /**
     * Android's Parcel and Bundle code looks up this static field to rebuild instances.
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ApplyDetailViewModel> CREATOR = new Parcelable.Creator<ApplyDetailViewModel>() {
        @Override
        public ApplyDetailViewModel createFromParcel(Parcel source) {
            return new ApplyDetailViewModel(source);
        }

        @Override
        public ApplyDetailViewModel[] newArray(int size) {
            return new ApplyDetailViewModel[size];
        }
    };
}
