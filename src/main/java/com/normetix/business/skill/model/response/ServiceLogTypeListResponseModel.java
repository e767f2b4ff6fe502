/*
 * Carries a list of ValueStatusRespModel entries in content for service log types.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class ServiceLogTypeListResponseModel extends BaseRespModel {
    public List<ValueStatusRespModel> content;
}
