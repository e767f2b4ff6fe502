/*
 * Wraps a user profile: gender, birthday, industry location, type, industry, scale and unit, plus
 * readable names for the industry and its type. It matches the fields the request object sets,
 * without the user id, and exposes them only through getters.
 */
package com.ralnora.farmcourses.ngonline.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

public class NGUserResponseBo extends BaseResponBo {

    private NGUserBo content;

    public NGUserBo getContent() {
        return content;
    }

    /**
     * An inner class with no setters and no constructor taking values. Its own methods never
     * assign its fields, so each one keeps its default unless filled by other means.
     */
    public class NGUserBo {
        private int userGender;
        private String userBirthday;
        private String industryProvince;
        private String industryCity;
        private String industryRegion;
        private String industryTypeId;
        private String industryId;
        private String industryScale;
        private String industryUnit;
        /**
         * The names come back alongside the ids, so a caller can show the industry and its type
         * without searching the industry lists.
         */
        private String industryName;
        private String industryTypeName;

        public int getUserGender() {
            return userGender;
        }

        public String getUserBirthday() {
            return userBirthday;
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

        public String getIndustryTypeId() {
            return industryTypeId;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryScale() {
            return industryScale;
        }

        public String getIndustryUnit() {
            return industryUnit;
        }

        public String getIndustryTypeName() {
            return industryTypeName;
        }

        public String getIndustryName() {
            return industryName;
        }
    }

}
