package com.normetix.business.trainclass.model;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

/**
 * The gateway's evaluations of a class made from a device: who made each.
 */
public class ClassEvaluationJudgeRespModel extends BaseRespModel {
    private List<Evaluation> content;

    public List<Evaluation> getContent() {
        return content;
    }

    public static class Evaluation {
        public int classId;
        public String deviceId;
        public int userId;
    }
}
