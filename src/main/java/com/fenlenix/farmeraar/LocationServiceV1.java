/*
 * A started Service that begins a single location fix in onCreate and stops itself after the first
 * success or failure. The listener stores the result the same way LocationService does: a
 * LocationInfo in LocationUtil plus four SPUtil strings. Here stopLocation only stops the client
 * and calls stopSelf. The client is destroyed later in onDestroy through destroyLocation, which
 * also clears both fields.
 */
package com.fenlenix.farmeraar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenlenix.farmeraar.bean.LocationInfo;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.SPUtil;

public class LocationServiceV1 extends Service {
    private static final String TAG = LocationServiceV1.class.getSimpleName();

    @Override
    public void onCreate() {
        // The fix starts as soon as the service is created, with no check of the start intent, so
        // a start call while the service is already running starts no second fix.
        super.onCreate();
        initLocation();
        startLocation();
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位参数
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    //失败次数
    private int failTime = 0;

    //初始化定位
    private void initLocation() {

        // The listener is attached before any start, so the first callback already reaches
        // locationListener.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Options are the same as LocationService's: high accuracy, single fix, address data, 30000 ms
     * HTTP timeout and a 2000 ms interval.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setHttpTimeOut(30000);
        //可选，设置定位间隔。默认为2秒,定位间隔约束在1000ms以上，
        // 如果间隔小于1000ms则按照连续定位处理。一般连续定位间隔建议在2000ms以上。
        mOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(true);
        //可选，设置是否等待设备wifi刷新，如果设置为true,
        // 会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);
        //可选， 设置网络请求的协议（http或者https），默认为http。
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        return mOption;
    }

    private void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();//开始定位
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A fix counts as successful only when the city is non-empty. A null result or one
            // without a city is a failure.
            if (amapLocation != null && !TextUtils.isEmpty(amapLocation.getCity())) {
                //保存当前定位数据
                LocationUtil.getInstance().setLocation(new LocationInfo(
                        amapLocation.getLongitude(),
                        amapLocation.getLatitude(),
                        amapLocation.getProvince(),
                        amapLocation.getCity(),
                        amapLocation.getAddress(),
                        amapLocation.getDistrict(),
                        amapLocation.getStreet(),
                        amapLocation.getAdCode()));
                // Saves city, district and street concatenated, then longitude, latitude and ad
                // code as strings, under the same keys LocationService uses.
                SPUtil.putString(LocationServiceV1.this, "farmer_address", amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet());
                SPUtil.putString(LocationServiceV1.this, "farmer_longtude", String.valueOf(amapLocation.getLongitude()));
                SPUtil.putString(LocationServiceV1.this, "farmer_latitude", String.valueOf(amapLocation.getLatitude()));
                SPUtil.putString(LocationServiceV1.this, "farmer_citycode", String.valueOf(amapLocation.getAdCode()));

                //定位成功停止
                stopLocation();
            } else {
                failTime = failTime + 1;
                // Because onceLocation is true in getDefaultOption, this stops after the first
                // failure rather than after 10.
                if (failTime >= 10 || locationOption.isOnceLocation()) {
                    stopLocation();
                }
                Log.e(TAG, "location fail , wait for next locate...");
                //定位失败
            }
        }
    };


    private void stopLocation() {
        // Resets the counter. The client is only stopped here; it is released in onDestroy, which
        // follows stopSelf.
        failTime = 0;
        locationClient.stopLocation();
        stopSelf();
    }

    //销毁定位
    private void destroyLocation() {
        // The null check keeps a second onDestroy call from touching a released client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            // The option is nulled as well, so the listener must not run after destroyLocation,
            // since it reads locationOption.
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroy log is written before the client is released.
        Log.e(TAG, "service destory after location.");
        destroyLocation();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service; binding gets no interface.
        return null;
    }
}
