/*
 * Holds one service log's fields directly rather than under content, with its evaluations in
 * evaluateResponseList.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class ServiceLogDetailRespModel extends BaseRespModel {
    /**
     * Evaluation entry also used by ServiceLogListRespModel, so field changes here affect both
     * responses.
     */
    public class EvaluateRespModel {
        public int evaluateId;
        public int serviceTargetId;
        /**
         * targetUserId is a String here, while ServiceTargetRespModel holds it as an int.
         */
        public String targetUserId;
        public String serviceTargetName;
        public String evaluateContent;
        public float evaluateScore;
        public long createTime;
    }
    public int serviceLogId;
    public String serviceTitle;
    public String servicePosition;
    public String serviceTargetIds;
    public String publishStatus;
    public String picUrls;
    public long serviceTime;
    public String serviceContent;
    public int expertId;
    public boolean hasCommenced;
    public boolean needToComment;
    public List<EvaluateRespModel> evaluateResponseList;
}
