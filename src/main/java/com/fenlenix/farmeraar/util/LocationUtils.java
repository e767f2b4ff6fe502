/*
 * Singleton that runs one AMap location request, saves the resolved address and coordinates
 * through SPUtil and notifies an optional listener. getInstence must come first: it stores the
 * Context in a static field that startLocation and the callback rely on, and each call overwrites
 * it. startLocation swaps in a new client configured by getDefaultOption.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils {

    private String TAG = LocationUtils.class.getSimpleName();

    private static LocationUtils locationUtil;

    private static Context context;

    //声明AMapLocationClient类定位客户端
    private AMapLocationClient locationClient;
    /**
     * Counts failed callbacks for the life of this instance, across all clients it creates.
     */
    private int failTime;
    public static LocationUtils getInstence(Context context) {
        LocationUtils.context = context;
        if (locationUtil == null) {
            locationUtil = new LocationUtils();
        }
        return locationUtil;
    }

    public void startLocation() {
        //初始化定位客户端

        if (locationClient != null) {
            // The previous client is destroyed before the field is overwritten, because after that
            // nothing here references it.
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context);

        locationClient.setLocationOption(getDefaultOption());

        locationClient.setLocationListener(locationListener);
        //启动定位客户端
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Success needs a non-null location with a non-empty city; anything else is a failure.
            if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {

                // The address joins city, district and street with no separator; for example, city
                // A, district B and street C are stored as ABC.
                SPUtil.putString(context,"farmer_address",aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet());
                SPUtil.putString(context,"farmer_longtude",String.valueOf(aMapLocation.getLongitude()));
                SPUtil.putString(context,"farmer_latitude",String.valueOf(aMapLocation.getLatitude()));
                if (addlocationListener != null) {
                    addlocationListener.locationsuccess(aMapLocation);
                }

            } else {
                failTime++;
                // The third and later failures stop the current client, and then the listener's
                // locationfail still runs.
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
     * Builds a one-shot, high-accuracy request with address lookup on, GPS not forced first and a
     * 30000 ms HTTP timeout.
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
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        return option;
    }

    /**
     * A single listener slot: setting a new one replaces the old one.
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
