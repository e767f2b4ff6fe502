/*
 * Wraps a list of agricultural situation records in content, each a non-static inner class
 * instance holding ids, texts, picture URLs and a creation time.
 */
package com.normetix.business.skill.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class AgriculturalSituationListRespModel extends BaseRespModel {
    public class AgriculturalSituationRespModel {
        public int situationId;
        public int expertId;
        public String publishStatus;
        public String picUrls;
        public String situationPosition;
        public String situationType;
        public String situationTitle;
        public long createTime;
        public String situationContent;
    }
    public List<AgriculturalSituationRespModel> content;
}
