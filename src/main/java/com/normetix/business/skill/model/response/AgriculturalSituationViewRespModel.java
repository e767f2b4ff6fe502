/*
 * Carries a single situation record, reusing the nested type from the list response.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

public class AgriculturalSituationViewRespModel extends BaseRespModel {
    public AgriculturalSituationListRespModel.AgriculturalSituationRespModel content;
}
