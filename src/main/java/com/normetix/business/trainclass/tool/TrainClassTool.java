/*
 * Asks the gateway which users have evaluated a class from a device, then decides on the main
 * thread whether the signed-in user may evaluate it and answers through a TrainClassToolCallBack.
 * The shared instance keeps no state; each call builds its service from the app component's
 * Retrofit.
 */
package com.normetix.business.trainclass.tool;

import com.normetix.api.service.TrainClassService;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.trainclass.model.ClassEvaluationJudgeRespModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Training class checks against the gateway.
 */
public class TrainClassTool {
    private static final TrainClassTool DEFAULT = new TrainClassTool();

    public static TrainClassTool getDefault() {
        return DEFAULT;
    }

    private static TrainClassService service() {
        return NormetixApp.getAppComponent().getRetrofit().create(TrainClassService.class);
    }

    /**
     * Whether the user may evaluate the class from this device: a student evaluates only for
     * himself, so a device another student has evaluated the class from is refused.
     */
    public void judgeClassEvaluation(int classId, String deviceId, final TrainClassToolCallBack callBack) {
        final int userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("deviceId", deviceId);
        service().judgeClassEvaluation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A code other than 1 passes the gateway's own message to failure.
                    if (resp.getCode() != 1) {
                        callBack.failure(resp.getMessage());
                        return;
                    }
                    if (resp.getContent() != null) {
                        for (ClassEvaluationJudgeRespModel.Evaluation e : resp.getContent()) {
                            // One entry by another user id refuses; a null list, an empty one or
                            // only this user's entries pass. Example: user 7 with entries by users
                            // 7 and 9 is refused at the entry for 9.
                            if (e.userId != userId) {
                                callBack.failure("该设备已为其他学员评价过本班级，请学员本人在自己的手机上评价");
                                return;
                            }
                        }
                    }
                    callBack.success();
                }, e -> callBack.failure(e.getMessage()));
    }
}
