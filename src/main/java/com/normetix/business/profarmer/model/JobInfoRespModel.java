/*
 * Deserialized answer listing jobs. Each JobInfoViewModel serves as an ISelectAble whose id is
 * jobId and whose label is jobName. Because the argument is the entry itself, a selection also
 * hands back typeId and typeName.
 */
package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * The gateway's jobs of a job type.
 */
public class JobInfoRespModel extends BaseRespModel {
    private List<JobInfoViewModel> content;

    public List<JobInfoViewModel> getContent() {
        return content;
    }

    /** A job and its type, offered for selection. */
    public static class JobInfoViewModel implements ISelectAble {
        public int typeId;
        public String typeName;
        public int jobId;
        public String jobName;

        @Override
        public int getId() {
            return jobId;
        }

        @Override
        public String getName() {
            return jobName;
        }

        @Override
        public Object getArg() {
            return this;
        }
    }
}
