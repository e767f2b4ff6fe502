/*
 * Holds a list of industry types, each able to carry the industry entries that belong to it, and
 * offers each type to a selector through ISelectAble. A type starts with an empty entry list that
 * callers fill or replace through the setter, giving a two-level tree of types and their entries.
 */
package com.ralnora.farmcourses.ngonline.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.ArrayList;
import java.util.List;

public class IndustryTypeResponseBo extends BaseResponBo {

    private List<IndustryTypeBo> content;

    public List<IndustryTypeBo> getContent() {
        return content;
    }

    public static class IndustryTypeBo implements ISelectAble {
        private String typeId;
        private String typeName;
        /**
         * Starts empty rather than null, so a type with nothing attached still returns a usable
         * list. The setter can replace it with any list, including null.
         */
        private List<IndustryInfoResponseBo.IndustryInfoBo> industryInfoBos = new ArrayList<>();

        public IndustryTypeBo(String typeID, String typeName) {
            this.typeId = typeID;
            this.typeName = typeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<IndustryInfoResponseBo.IndustryInfoBo> getIndustryInfoBos() {
            return industryInfoBos;
        }

        public void setIndustryInfoBos(List<IndustryInfoResponseBo.IndustryInfoBo> industryInfoBos) {
            this.industryInfoBos = industryInfoBos;
        }

        @Override
        public String getName() {
            return typeName;
        }

        @Override
        public int getId() {
            // For example, "12" gives 12, but "A1" or a null typeId makes parseInt throw
            // NumberFormatException.
            return Integer.parseInt(typeId);
        }

        @Override
        public Object getArg() {
            // Returns the type object itself, so whatever receives the argument gets its name, id
            // and attached entries.
            return this;
        }
    }

}
