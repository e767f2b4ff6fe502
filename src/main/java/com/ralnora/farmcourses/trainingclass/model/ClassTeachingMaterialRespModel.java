/*
 * Models a reply that lists teaching materials: an int code, a message and a content list of
 * ClassTeachingMaterialModel entries. Each entry holds an int materialId, a double price, and
 * Strings for the name, industry, province, publishingYeah, compileOrganization, publishingCompany
 * and wordQuantity. The entries implement java.io.Serializable, while the outer class does not.
 */
package com.ralnora.farmcourses.trainingclass.model;

import java.util.List;

public class ClassTeachingMaterialRespModel {
    private int code;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<ClassTeachingMaterialModel> content;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ClassTeachingMaterialModel> getContent() {
        return content;
    }

    public void setContent(List<ClassTeachingMaterialModel> content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every field must stay serializable, and String, int and double all are. No serialVersionUID
     * is declared, so the runtime derives one from the class structure, and adding or renaming
     * fields changes it.
     */
    public static class ClassTeachingMaterialModel implements java.io.Serializable {
        private String materialName;
        private String industry;
        private int materialId;
        private String province;
        /**
         * Held as a String, so no numeric range or format applies.
         */
        private String publishingYeah;
        private String compileOrganization;
        private String publishingCompany;
        /**
         * A double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, and any rounding for
         * display is left to the caller.
         */
        private double price;
        /**
         * A String, not a number, so it must be parsed before any arithmetic.
         */
        private String wordQuantity;

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getPublishingYeah() {
            return publishingYeah;
        }

        public void setPublishingYeah(String publishingYeah) {
            this.publishingYeah = publishingYeah;
        }

        public String getCompileOrganization() {
            return compileOrganization;
        }

        public void setCompileOrganization(String compileOrganization) {
            this.compileOrganization = compileOrganization;
        }

        public String getPublishingCompany() {
            return publishingCompany;
        }

        public void setPublishingCompany(String publishingCompany) {
            this.publishingCompany = publishingCompany;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getWordQuantity() {
            return wordQuantity;
        }

        public void setWordQuantity(String wordQuantity) {
            this.wordQuantity = wordQuantity;
        }
    }
}
