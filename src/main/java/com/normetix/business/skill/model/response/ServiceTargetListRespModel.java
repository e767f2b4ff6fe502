/*
 * Wraps a list of service targets in content, each with two ids, a mobile number and a name.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class ServiceTargetListRespModel extends BaseRespModel {
    public class ServiceTargetRespModel {
        public int serviceTargetId;
        public int targetUserId;
        public String targetMobile;
        public String targetName;
    }
    public List<ServiceTargetRespModel> content;
}
