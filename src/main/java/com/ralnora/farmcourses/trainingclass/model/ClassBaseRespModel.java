/*
 * Models a reply that lists bases: an int code, a message string and a content list of
 * ClassBaseModel entries. Each entry carries names (base, type, major), an int baseId, a
 * province/city/region triple, a phone and a content string. ClassBaseModel implements
 * java.io.Serializable but the outer class does not, so an entry can be serialized on its own
 * while the whole reply cannot.
 */
package com.ralnora.farmcourses.trainingclass.model;

import java.util.List;

public class ClassBaseRespModel {
    private int code;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ClassBaseModel> content;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ClassBaseModel> getContent() {
        return content;
    }

    public void setContent(List<ClassBaseModel> content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Java serialization needs every field to be serializable; today all of them are String or
     * int, so any new field must be of a serializable type too. No serialVersionUID is declared,
     * so the runtime derives one from the class structure, and adding or renaming members changes
     * it.
     */
    public static class ClassBaseModel implements java.io.Serializable {
        private String baseName;
        private String typeName;
        private String majorName;
        private int baseId;
        private String province;
        private String city;
        private String region;
        private String phone;
        /**
         * A String inside each entry, separate from the outer content list of entries.
         */
        private String content;

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public int getBaseId() {
            return baseId;
        }

        public void setBaseId(int baseId) {
            this.baseId = baseId;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
