/*
 * Carries a list of ValueStatusRespModel entries in content for publish statuses.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class PublishStatusListResponseModel extends BaseRespModel {
    public List<ValueStatusRespModel> content;
}
