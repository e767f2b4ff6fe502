/*
 * Singleton that runs an AMap location request, saves the resolved address and coordinates through
 * SPUtil and reports the result to an optional listener. getInstence stores the Context in a
 * static field that startLocation and the callback use, so it must run before startLocation;
 * getInstance returns the same object but leaves that field unchanged. startLocation attaches
 * getDefaultOption and locationListener to a new client, and onLocationChanged handles each
 * result.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenlenix.farmeraar.bean.LocationInfo;

public class LocationUtil {


    private String TAG = "DEVTAG";

    private static LocationUtil locationUtil;

    private static Context context;
    //声明AMapLocationClient类定位客户端
    private AMapLocationClient locationClient;
    /**
     * Counts failed callbacks for the life of this instance, across every client startLocation
     * creates.
     */
    private int failTime;

    private LocationInfo location;

    public static LocationUtil getInstance() {
        if (locationUtil == null) {
            locationUtil = new LocationUtil();


        }
        return locationUtil;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public static LocationUtil getInstence(Context context) {
        LocationUtil.context = context;
        if (locationUtil == null) {
            locationUtil = new LocationUtil();
        }
        return locationUtil;
    }

    /**
     * Each call stops and destroys the old client, then builds and starts a new one.
     */
    public void startLocation() {
        //初始化定位客户端
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Uses the context stored by the most recent getInstence call.
        locationClient = new AMapLocationClient(context);

        locationClient.setLocationOption(getDefaultOption());

        locationClient.setLocationListener(locationListener);
        //启动定位客户端
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix counts as a success only when it carries a non-empty city; a null location or
            // a missing city takes the failure branch.
            if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {

                // The address is city, district and street joined with no separator; the
                // coordinates are saved as String.valueOf of the doubles.
                SPUtil.putString(context,"farmer_address",aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet());
                SPUtil.putString(context,"farmer_longtude",String.valueOf(aMapLocation.getLongitude()));
                SPUtil.putString(context,"farmer_latitude",String.valueOf(aMapLocation.getLatitude()));
                if (addlocationListener != null) {
                    addlocationListener.locationsuccess(aMapLocation);
                }
            } else {
                failTime++;
                // From the third failure on, each failed callback also stops the current client,
                // and the listener is still told.
                if (failTime >= 3) {
                    locationClient.stopLocation();
                }

                if (addlocationListener != null) {
                    addlocationListener.locationfail();
                }
                Log.e(TAG, "location fail , wait for next locate...");

            }
        }
    };

    /**
     * Asks for a single high-accuracy fix with reverse geocoding, GPS not preferred and a 30000 ms
     * network timeout.
     */
    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);//设置网络请求超时时间
        option.setInterval(2000);//设置定位间隔
        option.setNeedAddress(true);//设置是否返回逆地理地址信息
        option.setOnceLocation(true);//设置是否单次定位
        option.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This setter is static, so HTTP applies process-wide to AMap location requests, not just
        // to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        return option;
    }

    /**
     * Public, so callers may also assign it directly; while it is null, results are only saved or
     * logged.
     */
    public addLocationListener addlocationListener;

    public void setLocationsListener(addLocationListener addlocationListener) {
        this.addlocationListener = addlocationListener;
    }

    public interface addLocationListener {
        void locationsuccess(AMapLocation aMapLocation);

        void locationfail();
    }
}
