/*
 * Wraps one person record under a data field. Most of the record's fields are plain strings or
 * numbers. The others are typed Object, so they can hold whatever value is assigned to them. The
 * nested DataBean carries only getters and setters, with no checks or conversion.
 */
package com.fenlenix.farmeraar.bean;

public class ATExpertDesBean {

    /**
     * Null until setData is called; getData returns whatever was last stored, including null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A flat record whose accessors simply read and write the fields below.
     */
    public static class DataBean {

        private String position;
        /**
         * Stored as a raw long rather than a formatted value; any conversion for display happens
         * outside this class.
         */
        private long birthday;
        private String sex;
        /**
         * Object-typed fields such as this one accept any value. Readers must check the runtime
         * type before casting, and should expect null when nothing was assigned.
         */
        private Object employtime;
        private String organizationcode;
        private Object desfulfilment;
        private String education;
        private Object filepicName;
        private Object desfield;
        private Object servicearea;
        private Object city;
        /**
         * Primitive fields such as id, typeid, birthday and per start at zero when never set. A
         * zero therefore cannot be told apart from an explicit zero.
         */
        private int id;
        private String politics;
        /**
         * Kept as a String, so the value is held exactly as given, including any leading zeros or
         * letters.
         */
        private String idcardno;
        private Object orgid;
        private Object quittime;
        private Object officephone;
        private Object description;
        private int typeid;
        private String name;
        private Object province;
        private Object workunit;
        private Object entrytime;
        private String industry;
        private Object qq;
        private String major;
        private Object fax;
        private String tectitle;
        private String post;
        private Object zipcode;
        private Object photo;
        private String degree;
        private String nationality;
        /**
         * Held as a double, so it can carry a fractional value.
         */
        private double per;
        private Object county;
        private Object email;
        private Object address;
        private String majortype;
        private Object town;
        private Object wechat;
        private Object telephone;
        /**
         * State is Object-typed like the other loosely typed fields. Comparisons on it need a type
         * check first.
         */
        private Object state;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Returns the raw long unchanged; a never-set value reads as 0.
         */
        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Returns the stored Object as is, so the caller decides how to interpret it.
         */
        public Object getEmploytime() {
            return employtime;
        }

        public void setEmploytime(Object employtime) {
            this.employtime = employtime;
        }

        public String getOrganizationcode() {
            return organizationcode;
        }

        public void setOrganizationcode(String organizationcode) {
            this.organizationcode = organizationcode;
        }

        public Object getDesfulfilment() {
            return desfulfilment;
        }

        public void setDesfulfilment(Object desfulfilment) {
            this.desfulfilment = desfulfilment;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public Object getFilepicName() {
            return filepicName;
        }

        public void setFilepicName(Object filepicName) {
            this.filepicName = filepicName;
        }

        public Object getDesfield() {
            return desfield;
        }

        public void setDesfield(Object desfield) {
            this.desfield = desfield;
        }

        public Object getServicearea() {
            return servicearea;
        }

        public void setServicearea(Object servicearea) {
            this.servicearea = servicearea;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        /**
         * The record's numeric identifier; returns 0 if never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPolitics() {
            return politics;
        }

        public void setPolitics(String politics) {
            this.politics = politics;
        }

        public String getIdcardno() {
            return idcardno;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
        }

        /**
         * The organisation id is Object-typed, unlike id and typeid, so it may not be a number at
         * all.
         */
        public Object getOrgid() {
            return orgid;
        }

        public void setOrgid(Object orgid) {
            this.orgid = orgid;
        }

        public Object getQuittime() {
            return quittime;
        }

        public void setQuittime(Object quittime) {
            this.quittime = quittime;
        }

        public Object getOfficephone() {
            return officephone;
        }

        public void setOfficephone(Object officephone) {
            this.officephone = officephone;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        /**
         * Returns the int type id; 0 if never set.
         */
        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getWorkunit() {
            return workunit;
        }

        public void setWorkunit(Object workunit) {
            this.workunit = workunit;
        }

        public Object getEntrytime() {
            return entrytime;
        }

        public void setEntrytime(Object entrytime) {
            this.entrytime = entrytime;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        /**
         * Fax, officephone, telephone, qq, wechat and email are all Object-typed here. A caller
         * expecting text must convert them.
         */
        public Object getFax() {
            return fax;
        }

        public void setFax(Object fax) {
            this.fax = fax;
        }

        public String getTectitle() {
            return tectitle;
        }

        public void setTectitle(String tectitle) {
            this.tectitle = tectitle;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public Object getZipcode() {
            return zipcode;
        }

        public void setZipcode(Object zipcode) {
            this.zipcode = zipcode;
        }

        public Object getPhoto() {
            return photo;
        }

        public void setPhoto(Object photo) {
            this.photo = photo;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        /**
         * Returns the stored double unchanged.
         */
        public double getPer() {
            return per;
        }

        public void setPer(double per) {
            this.per = per;
        }

        /**
         * Province, city, county and town are each Object-typed and independent. Nothing here
         * keeps them consistent with one another.
         */
        public Object getCounty() {
            return county;
        }

        public void setCounty(Object county) {
            this.county = county;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getMajortype() {
            return majortype;
        }

        public void setMajortype(String majortype) {
            this.majortype = majortype;
        }

        public Object getTown() {
            return town;
        }

        public void setTown(Object town) {
            this.town = town;
        }

        public Object getWechat() {
            return wechat;
        }

        public void setWechat(Object wechat) {
            this.wechat = wechat;
        }

        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        /**
         * Returns the stored state object unchanged; may be null.
         */
        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }
    }
}
