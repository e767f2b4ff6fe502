/*
 * Repeats ServiceLogDetailRespModel's service log fields without extending it, so a field added to
 * one is absent from the other; only the evaluation type is shared.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class ServiceLogListRespModel extends BaseRespModel {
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
    public List<ServiceLogDetailRespModel.EvaluateRespModel> evaluateResponseList;
}
