package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's answer to whether a user has declared: the declaration's type (0: none yet), no
 * content when the user never declared.
 */
public class DeclareInfoRespModel extends BaseRespModel {
    private DeclareInfoData content;

    public DeclareInfoData getContent() {
        return content;
    }

    public static class DeclareInfoData {
        private int declareType;

        public int getDeclareType() {
            return declareType;
        }
    }
}
