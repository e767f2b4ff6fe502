/*
 * Deserialized answer listing industry types. Each entry adapts to the selector's ISelectAble
 * contract: its id is typeId parsed to int, its label is typeName, and its argument is the entry
 * itself.
 */
package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * The gateway's industry types.
 */
public class IndustryTypeRespModel extends BaseRespModel {
    private List<IndustryTypeModel> content;

    public List<IndustryTypeModel> getContent() {
        return content;
    }

    /** An industry type, offered for selection. */
    public static class IndustryTypeModel implements ISelectAble {
        public String typeId;
        public String typeName;

        public IndustryTypeModel(String typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
        }

        @Override
        public int getId() {
            // Integer.parseInt turns "12" into 12 but throws NumberFormatException when typeId is
            // null or not a decimal integer.
            return Integer.parseInt(typeId);
        }

        @Override
        public String getName() {
            return typeName;
        }

        @Override
        public Object getArg() {
            return this;
        }
    }
}
