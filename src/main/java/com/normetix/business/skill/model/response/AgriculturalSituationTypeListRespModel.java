/*
 * Carries a list of ValueStatusRespModel entries in content for situation types.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class AgriculturalSituationTypeListRespModel extends BaseRespModel {
    public List<ValueStatusRespModel> content;
}
