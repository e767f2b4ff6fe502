/*
 * Holds a list of industry entries, each tagged with the type it belongs to, and offers each entry
 * to a selector through ISelectAble. Each entry reports its name, a numeric id parsed from its
 * type id, and itself as the argument, so picking an item yields the whole entry.
 */
package com.ralnora.farmcourses.ngonline.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

public class IndustryInfoResponseBo extends BaseResponBo{

    private List<IndustryInfoBo> content;

    public List<IndustryInfoBo> getContent() {
        return content;
    }

    public static class IndustryInfoBo implements ISelectAble {
        private String typeId;
        private String industryId;
        private String industryName;
        private String unit;

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * The first argument becomes typeId. Unit is left null because neither a constructor
         * argument nor a setter assigns it.
         */
        public IndustryInfoBo(String parentId, String industryId, String industryName) {
            this.typeId = parentId;
            this.industryId = industryId;
            this.industryName = industryName;
        }

        @Override
        public String getName() {
            return industryName;
        }

        @Override
        public int getId() {
            // This parses typeId, not industryId, so every entry of one type yields the same id. A
            // null or non-numeric typeId makes parseInt throw NumberFormatException.
            return Integer.parseInt(typeId);
        }

        @Override
        public Object getArg() {
            return this;
        }
    }

}
