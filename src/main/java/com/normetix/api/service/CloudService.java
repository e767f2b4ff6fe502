package com.normetix.api.service;

import com.normetix.business.cloudservice.model.respmodel.GatewayConfigRespModel;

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
}
