package com.normetix.api.service;

import com.normetix.base.model.BaseRespModel;
import com.normetix.business.cloudservice.model.respmodel.GatewayConfigRespModel;
import com.normetix.business.cloudservice.model.respmodel.UserTicketRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gateway's cloud services (configuration for the app).
 */
public interface CloudService {
    /** The configuration stored under a key (e.g. APP_CONFIG_ALL). */
    @POST("gateway.config.get?v=1.0")
    Observable<GatewayConfigRespModel> loadGatewayConfig(@Body Map<String, Object> params);

    /** The page address (targetUrl) with a one-time passport ticket of the user (userId). */
    @POST("user.info.auth.ticket?v=1.0")
    Observable<UserTicketRespModel> getUserTicket(@Body Map<String, Object> params);

    /** Reports a push message (messageId) as arrived (type 1) or clicked (type 2) by the user (userId). */
    @POST("push.message.log.add?v=1.0")
    Observable<BaseRespModel> pushMessageLog(@Body Map<String, Object> params);
}
