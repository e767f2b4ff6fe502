package com.normetix.api.service;

import com.normetix.business.trainclass.model.ClassEvaluationJudgeRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gateway's train class services.
 */
public interface TrainClassService {
    /** The evaluations of a class (classId) made from a device (deviceId). */
    @POST("train.class.evaluation.judge?v=1.0")
    Observable<ClassEvaluationJudgeRespModel> judgeClassEvaluation(@Body Map<String, Object> params);
}
