package com.normetix.api.service;

import com.normetix.base.model.BaseRespModel;
import com.normetix.business.user.model.VerifyRespModel;
import com.normetix.business.user.model.response.UserInfoRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gateway's account services.
 */
public interface UserService {
    /** The account of a phone number (code 1 when it is registered). */
    @POST("user.phone.verify?v=1.0")
    Observable<VerifyRespModel> userPhoneVerify(@Body Map<String, Object> params);

    /** Phone and password: the account (code 1) or the refusal. */
    @POST("user.base.auth?v=1.0")
    Observable<VerifyRespModel> userLogin(@Body Map<String, Object> params);

    @POST("user.base.msg.send?v=1.0")
    Observable<BaseRespModel> userSendCode(@Body Map<String, Object> params);

    @POST("user.base.reg?v=1.0")
    Observable<BaseRespModel> userRegister(@Body Map<String, Object> params);

    @POST("user.info.password.update?v=1.0")
    Observable<BaseRespModel> updatePassword(@Body Map<String, Object> params);

    /** The account of a user id. */
    @POST("user.info.query?v=1.0")
    Observable<UserInfoRespModel> userInfoQuery(@Body Map<String, Object> params);

    /** The user on the training platform (its account comes back under third.njtg). */
    @POST("ng.user.auth?v=1.0")
    Observable<UserInfoRespModel> ngOnlineUserAuth(@Body Map<String, Object> params);

    @POST("ng.user.reg?v=1.0")
    Observable<BaseRespModel> ngOnlineUserRegister(@Body Map<String, Object> params);
}
