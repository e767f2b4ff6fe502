/*
 * Carries one expert's details in content: identity, contact fields, company, image path, and
 * province, city and region.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

public class ExpertInfoRespModel extends BaseRespModel {
    /**
     * Non-static inner class, so creating one in code needs an enclosing ExpertInfoRespModel
     * instance.
     */
    public class ExpertInfoDetailRespModel {
        public int expertId;
        public String expertName;
        public int userId;
        public int expertType;
        public int expertGender;
        public String expertCompany;
        public String expertMobile;
        public String expertMail;
        public String expertImagePath;
        public String identityNumber;
        public String province;
        public String city;
        public String region;
    }
    public ExpertInfoDetailRespModel content;
}
