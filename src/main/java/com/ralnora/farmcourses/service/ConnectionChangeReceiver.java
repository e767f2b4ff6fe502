/*
 * Broadcast receiver that checks, on each delivery, whether the mobile or Wi-Fi network is
 * connected. It reports the result to the rest of the app through the default EventBus and also
 * shows a toast when neither network is connected.
 */
package com.ralnora.farmcourses.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ypy.eventbus.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The device counts as offline only when both types are missing or disconnected; a null
        // NetworkInfo, as for a type the device lacks, counts as disconnected.
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // Code 0 marks the offline case, and the toast asks the user to check the connection.
            EventBus.getDefault().post(new NetworkEventBus(0));
            ToastUtil.show(context,"请检查网络连接");
        } else {
            // Connected case: code 1 is posted first, then a SecondEventBus carrying "22".
            EventBus.getDefault().post(new NetworkEventBus(1));
            EventBus.getDefault().post(new SecondEventBus("22"));
        }
    }
}
