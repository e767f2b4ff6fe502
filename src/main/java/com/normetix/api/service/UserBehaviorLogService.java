/*
 * Sends one user behaviour record to the gateway as a POST body and returns the gateway's reply
 * envelope.
 */
package com.normetix.api.service;

import com.normetix.base.model.BaseRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gateway's user behaviour log.
 */
public interface UserBehaviorLogService {
    @POST("user.behavior.log.add?v=1.0")
    Observable<BaseRespModel> addLog(@Body Map<String, Object> log);
}
