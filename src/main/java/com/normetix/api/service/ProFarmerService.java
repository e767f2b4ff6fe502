package com.normetix.api.service;

import com.normetix.business.profarmer.model.PhoneListRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gateway's professional-farmer declaration services.
 */
public interface ProFarmerService {
    /** The declaration offices' contacts of a region (province, city, region, level, limit). */
    @POST("pro.farmer.phone.list?v=1.0")
    Observable<PhoneListRespModel> getPhoneList(@Body Map<String, Object> params);
}
