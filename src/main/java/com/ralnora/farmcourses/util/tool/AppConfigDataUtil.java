/*
 * Downloads province, city and region lists from the server in that fixed order and saves each
 * into the local location database. Each step first reads its own SharedPreferences flag: 0 (the
 * default) means fetch, and 1 means already stored, so the step is skipped and the chain moves on.
 * A step counts as successful only when the response code is 1 and its list is non-empty; the list
 * is then saved, the flag is set to 1 and the next step starts. Any failure reports to the
 * listener and ends the chain, but flags already set stay, so the next call resumes at the failed
 * step.
 */
package com.ralnora.farmcourses.util.tool;

import android.content.Context;

import com.ralnora.farmcourses.entity.request.GetCityRequestEntity;
import com.ralnora.farmcourses.entity.request.GetProvinceRequestEntity;
import com.ralnora.farmcourses.entity.response.GetCityResponseEntity;
import com.ralnora.farmcourses.entity.response.GetProvinceResponseEntity;
import com.ralnora.farmcourses.entity.response.LocationResp;
import com.normetix.dbutil.LocationDBFactory;
import com.ralnora.farmcourses.util.ListUtil;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;

/**
 * 城市信息缓存
 */
public class AppConfigDataUtil {
    /**
     * Lazily created single instance; getDefault builds it once under the class lock, so every
     * caller shares the stored listener.
     */
    private static AppConfigDataUtil tool = null;
    private static final String PROVINCE_CACHE_FLAG = "province_cache_flag";
    private static final String CITY_CACHE_FLAG = "city_cache_flag";
    private static final String REGION_CACHE_FLAG = "region_cache_flag_1";
    private static final String TAG = AppConfigDataUtil.class.getSimpleName();

    public static AppConfigDataUtil getDefault() {
        if (tool == null) {
            synchronized (AppConfigDataUtil.class) {
                if (tool == null) {
                    tool = new AppConfigDataUtil();
                }
            }
        }

        return tool;
    }

    private AppConfigDataUtil() {
    }

    /**
     * Set on each cacheAppLocationInfo call. The city and region callbacks read this field when
     * they fire, so a newer call replaces the listener that an earlier, still running chain
     * reports to.
     */
    private AppConfigDataUtilListner listner;

    /**
     * 缓存本地区域信息
     */
    public void cacheAppLocationInfo(final Context context, AppConfigDataUtilListner listner) {
        this.listner = listner;
        int provinceCacheFlag = SharedPreferencesUtil.getInt(context, PROVINCE_CACHE_FLAG, 0);
        if (provinceCacheFlag == 0) {
            GetProvinceRequestEntity requestEntity = new GetProvinceRequestEntity();
            requestEntity.setCountryId(1);
            // Province callbacks use the method parameter, not the field, so they report to the
            // listener given in this call.
            DataInterface.getInstance().getProvince(context, requestEntity, new HttpResponse2(GetProvinceResponseEntity.class) {

                @Override
                public void onSuccess(Object bean) {
                    GetProvinceResponseEntity getProvinceResponseEntity = (GetProvinceResponseEntity) bean;
                    if (getProvinceResponseEntity.getCode() == 1
                            && ListUtil.arrayHasElement(getProvinceResponseEntity.getContent().getProvinceList())) {
                        //保存省份信息数据
                        LocationDBFactory.saveProvinceModel(getProvinceResponseEntity.transform2ProvinceDbModel());
                        // The flag is written only after the database save returns, so a save that
                        // throws leaves it at 0 and the province fetch is retried next time.
                        SharedPreferencesUtil.putInt(context, PROVINCE_CACHE_FLAG, 1);
                        cacheCityInfo(context);
                    } else {
                        listner.onFailure(getProvinceResponseEntity.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    listner.onFailure(errorMsg);
                }
            });
        } else {
            // Example: flags province 1, city 0, region 0 skip the province request, fetch cities
            // and then regions, and end in onSuccess.
            cacheCityInfo(context);
        }
    }

    /**
     * 缓存城市信息
     */
    private void cacheCityInfo(final Context context) {
        int cityCacheFlag = SharedPreferencesUtil.getInt(context, CITY_CACHE_FLAG, 0);
        if (cityCacheFlag == 0) {
            GetCityRequestEntity requestEntity = new GetCityRequestEntity();
            DataInterface.getInstance().getCity(context, requestEntity, new HttpResponse2(GetCityResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    GetCityResponseEntity cityResponseEntity = (GetCityResponseEntity) bean;
                    if (cityResponseEntity.getCode() == 1
                            && ListUtil.arrayHasElement(cityResponseEntity.getContent().getCityList())) {
                        //保存城市信息数据
                        LocationDBFactory.saveCityModel(cityResponseEntity.transform2CityDbModel());
                        SharedPreferencesUtil.putInt(context, CITY_CACHE_FLAG, 1);

                        //保存区域信息
                        cacheRegionInfo(context);
                    } else {
                        listner.onFailure(cityResponseEntity.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    listner.onFailure(errorMsg);
                }
            });
        } else {
            cacheRegionInfo(context);
        }

    }

    //区域信息缓存
    private void cacheRegionInfo(final Context context) {
        int regionCacheFlag = SharedPreferencesUtil.getInt(context, REGION_CACHE_FLAG, 0);
        if (regionCacheFlag == 0) {
            DataInterface.getInstance().getRegionList(context, "0", new HttpResponse2(LocationResp.class) {
                @Override
                public void onSuccess(Object bean) {
                    LocationResp regionResponseBo = (LocationResp) bean;
                    if (regionResponseBo.getCode() == 1
                            && ListUtil.arrayHasElement(regionResponseBo.getContent().getRegionList())) {

                        //保存区域信息数据
                        LocationDBFactory.saveRegionModel(regionResponseBo.transform2RegionDbModel());
                        // Setting this last flag is what makes hasAppCacheLocationInfo return
                        // true.
                        SharedPreferencesUtil.putInt(context, REGION_CACHE_FLAG, 1);
                        if (listner != null) {
                            listner.onSuccess();
                        }
                    } else {
                        if (listner != null) {
                            listner.onFailure(regionResponseBo.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    listner.onFailure(errorMsg);
                }
            });
        } else {
            // With all three flags already 1, success is reported without any network request.
            listner.onSuccess();
        }
    }

    /**
     * 判断APP 是否从服务器缓存区域信息数据
     */
    public boolean hasAppCacheLocationInfo(Context context) {
        int provinceCacheFlag = SharedPreferencesUtil.getInt(context, PROVINCE_CACHE_FLAG, 0);
        int cityCacheFlag = SharedPreferencesUtil.getInt(context, CITY_CACHE_FLAG, 0);
        int regionCacheFlag = SharedPreferencesUtil.getInt(context, REGION_CACHE_FLAG, 0);
        // True only when all three flags are 1; for example, province and city at 1 with region
        // still 0 after a failed region request gives false.
        return (provinceCacheFlag == 1 && cityCacheFlag == 1 && regionCacheFlag == 1) ? true : false;
    }

    /**
     * Callback for the whole chain: onSuccess fires once after the region step, and onFailure
     * fires at the first failing step with the server message or the HTTP error text.
     */
    public interface AppConfigDataUtilListner {
        void onSuccess();

        void onFailure(String erroMsg);
    }
}
