package com.normetix.api.service;

import com.normetix.base.model.BaseRespModel;
import com.normetix.business.profarmer.model.ApplyBaseInfoViewModel;
import com.normetix.business.profarmer.model.ApplyDetailInfoViewModel;
import com.normetix.business.profarmer.model.ApplyInfoRespModel;
import com.normetix.business.profarmer.model.DeclareInfoRespModel;
import com.normetix.business.profarmer.model.IndustryInfoRespModel;
import com.normetix.business.profarmer.model.IndustryTypeRespModel;
import com.normetix.business.profarmer.model.JobInfoRespModel;
import com.normetix.business.profarmer.model.JobTypeRespModel;
import com.normetix.business.profarmer.model.PhoneListRespModel;
import com.normetix.business.profarmer.model.SimpleValueRespModel;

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

    /** Whether the user (userId) has declared, and of which type. */
    @POST("pro.farmer.declare.check?v=1.0")
    Observable<DeclareInfoRespModel> checkDeclareInfo(@Body Map<String, Object> params);

    /** The user's declaration (userId, declareType). */
    @POST("pro.farmer.declare.base.info?v=1.0")
    Observable<ApplyInfoRespModel<ApplyBaseInfoViewModel>> loadUserApplyInfo(@Body Map<String, Object> params);

    /** The detail form of a declaration (declareId). */
    @POST("pro.farmer.declare.detail.info?v=1.0")
    Observable<ApplyInfoRespModel<ApplyDetailInfoViewModel>> loadApplyDetail(@Body Map<String, Object> params);

    /** Saves or commits (oprateType) the declaration. */
    @POST("pro.farmer.declare.base.update?v=1.0")
    Observable<BaseRespModel> comfirmApplyInfo(@Body Map<String, Object> params);

    /** Saves or commits (oprateType) the detail form. */
    @POST("pro.farmer.declare.detail.update?v=1.0")
    Observable<BaseRespModel> comfirmApplyDetailInfo(@Body Map<String, Object> params);

    /** Asks to change a committed declaration again (userId). */
    @POST("pro.farmer.declare.retreat?v=1.0")
    Observable<BaseRespModel> retreatDeclareInfo(@Body Map<String, Object> params);

    /** The entries of a fixed choice list (type; person categories also by declareType). */
    @POST("pro.farmer.option.list?v=1.0")
    Observable<SimpleValueRespModel> getOptionList(@Body Map<String, Object> params);

    /** The job types of a category (JOB or SERVICE). */
    @POST("pro.farmer.job.type.list?v=1.0")
    Observable<JobTypeRespModel> getJobTypeList(@Body Map<String, Object> params);

    /** The jobs of a job type (typeId). */
    @POST("pro.farmer.job.info.list?v=1.0")
    Observable<JobInfoRespModel> getJobInfoList(@Body Map<String, Object> params);

    /** The industry types. */
    @POST("pro.farmer.industry.type.list?v=1.0")
    Observable<IndustryTypeRespModel> getIndustryTypeList(@Body Map<String, Object> params);

    /** The industries of an industry type (typeId). */
    @POST("pro.farmer.industry.info.list?v=1.0")
    Observable<IndustryInfoRespModel> getIndustryInfoList(@Body Map<String, Object> params);
}
