package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * The gateway's industries of an industry type.
 */
public class IndustryInfoRespModel extends BaseRespModel {
    private List<IndustryInfoBo> content;

    public List<IndustryInfoBo> getContent() {
        return content;
    }

    /** An industry, with the unit its scale is counted in (none: the user picks one). */
    public static class IndustryInfoBo implements ISelectAble {
        public String typeId;
        public String industryId;
        public String industryName;
        public String unit;

        public IndustryInfoBo(String typeId, String industryId, String industryName) {
            this.typeId = typeId;
            this.industryId = industryId;
            this.industryName = industryName;
        }

        @Override
        public int getId() {
            return Integer.parseInt(industryId);
        }

        @Override
        public String getName() {
            return industryName;
        }

        @Override
        public Object getArg() {
            return this;
        }
    }
}
