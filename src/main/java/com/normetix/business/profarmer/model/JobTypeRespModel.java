/*
 * Deserialized answer listing job types. Each entry gives the selector typeId as its id, typeName
 * as its label and itself as its argument. Unlike IndustryTypeModel, the id is already an int, so
 * getId needs no parsing and cannot fail.
 */
package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * The gateway's job types (or service types).
 */
public class JobTypeRespModel extends BaseRespModel {
    private List<JobTypeViewModel> content;

    public List<JobTypeViewModel> getContent() {
        return content;
    }

    /** A job type, offered for selection. */
    public static class JobTypeViewModel implements ISelectAble {
        public int typeId;
        public String typeName;

        @Override
        public int getId() {
            return typeId;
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
